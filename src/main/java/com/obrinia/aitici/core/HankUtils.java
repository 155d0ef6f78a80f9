/*
 * Saves the home page's item list and tab id together as one Gson JSON string under the Hawk key
 * "homePageData". loadLocalData reads that string back into a LocalDataBean, and each save
 * replaces the previous one.
 */
package com.obrinia.aitici.core;

import android.text.TextUtils;

import com.obrinia.aitici.entity.LocalDataBean;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class HankUtils {
    public static void putLocalData(List<ItemBean> data, int tabId) {
        LocalDataBean localDataBean = new LocalDataBean();
        localDataBean.setData(data);
        localDataBean.setTabId(tabId);
        Hawk.put("homePageData", new Gson().toJson(localDataBean));
    }

    public static LocalDataBean loadLocalData() {
        // A missing key comes back from Hawk as null and is turned into "", so both a missing
        // entry and an empty string make this return null.
        String localDataStr = transform(Hawk.get("homePageData"), "");
        if (!TextUtils.isEmpty(localDataStr)) {
            return new Gson().fromJson(localDataStr, new TypeToken<LocalDataBean>() {
            }.getType());
        } else {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T transform(Object value, T defValue) {
        if (value == null) {
            return defValue;
        }
        return (T) value;
    }
}
