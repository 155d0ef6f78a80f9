package com.obrinia.aitici.app;

import com.obrinia.base.sp.LoginEntity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that have logged in on this device, kept in Hawk for the account switcher. One
 * entry per account, the latest login first.
 */
public class LocalAccountHawk {
    static final String ACCOUNT_LIST = "localAccountList";

    /**
     * Stores the login result. A null entity or one without an account is ignored; an account
     * already stored is replaced by the new entity and moves to the front.
     */
    public static void saveAccount(LoginEntity entity) {
        if (entity == null || entity.getAccount() == null || entity.getAccount().isEmpty()) {
            return;
        }
        List<LoginEntity> list = getAccountList();
        removeFrom(list, entity.getAccount());
        list.add(0, entity);
        store(list);
    }

    /**
     * A copy of the stored accounts; changing it changes nothing stored.
     */
    public static List<LoginEntity> getAccountList() {
        List<LoginEntity> list = Hawk.get(ACCOUNT_LIST);
        return list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    /**
     * Forgets the account. The position is the row in the list that getAccountList gave; it is
     * used only when no stored entry has that account.
     */
    public static void removeAccount(String account, int position) {
        List<LoginEntity> list = getAccountList();
        if (!removeFrom(list, account) && position >= 0 && position < list.size()) {
            list.remove(position);
        }
        store(list);
    }

    /** An empty list is deleted rather than stored: Hawk reads a list's type from its first entry. */
    private static void store(List<LoginEntity> list) {
        if (list.isEmpty()) {
            Hawk.delete(ACCOUNT_LIST);
        } else {
            Hawk.put(ACCOUNT_LIST, list);
        }
    }

    private static boolean removeFrom(List<LoginEntity> list, String account) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAccount() != null && list.get(i).getAccount().equals(account)) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }
}
