/*
 * Checks LocalAccountHawk's saved-account list kept in Hawk. Saving adds an account or replaces it
 * by account, a null login is ignored, and removal by account and position empties the list.
 */
package com.obrinia.aitici.app;

import static org.junit.Assert.assertEquals;

import com.obrinia.base.sp.LoginEntity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The account switcher's list: one entry per account, latest login first. */
@RunWith(RobolectricTestRunner.class)
public class LocalAccountHawkTest {

    private static LoginEntity login(String account, String nickName) {
        LoginEntity entity = new LoginEntity();
        entity.setAccount(account);
        entity.setNickName(nickName);
        return entity;
    }

    private static List<String> accounts() {
        List<String> out = new ArrayList<>();
        // Each entry is rendered as account:nickName, so both the order and a replaced nickname
        // compare in one list.
        for (LoginEntity entity : LocalAccountHawk.getAccountList()) {
            out.add(entity.getAccount() + ":" + entity.getNickName());
        }
        return out;
    }

    @Test
    public void aRepeatedLoginReplacesItsEntryAndMovesItFirst() {
        // Hawk must be initialised on the Robolectric application before the first save.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        LocalAccountHawk.saveAccount(login("13800000001", "a"));
        LocalAccountHawk.saveAccount(login("13800000002", "b"));
        // A null login leaves the list as it was.
        LocalAccountHawk.saveAccount(null);
        // The same account with a new nickname replaces its old entry instead of adding a second
        // one, and moves to the front.
        LocalAccountHawk.saveAccount(login("13800000001", "a2"));
        assertEquals(List.of("13800000001:a2", "13800000002:b"), accounts());

        // removeAccount takes the account and its current position: 13800000002 sits at 1,
        // 13800000001 at 0.
        LocalAccountHawk.removeAccount("13800000002", 1);
        LocalAccountHawk.removeAccount("13800000001", 0);
        assertEquals(List.of(), accounts());
    }
}
