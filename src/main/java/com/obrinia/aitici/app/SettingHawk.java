package com.obrinia.aitici.app;

import com.orhanobut.hawk.Hawk;

/**
 * Keeps the AppSetting in Hawk.
 */
public class SettingHawk {
    static final String APP_SETTING = "appSetting";

    /**
     * Whether a setting has been stored, fetched from the server or changed here.
     */
    public static boolean isSettingInit() {
        return Hawk.contains(APP_SETTING);
    }

    /**
     * The stored setting, or the default one while none is stored. Never null.
     */
    public static AppSetting getSetting() {
        AppSetting setting = Hawk.get(APP_SETTING);
        return setting != null ? setting : AppSetting.getDefault();
    }

    public static void putSetting(AppSetting setting) {
        Hawk.put(APP_SETTING, setting);
    }
}
