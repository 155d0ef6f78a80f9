package com.obrinia.aitici.app;

import lombok.Data;

/**
 * The user's app setting: which optional tabs (folder, material, works) the main screen shows and
 * the id of the tab it opens on (1 home, 2 folder, 3 material, 4 works; 0 or below means home).
 * It is kept in SettingHawk and sent to the server as JSON under "suspension", so the field names
 * are the stored names.
 */
@Data
public class AppSetting {
    boolean folderShown;
    boolean materialShown;
    boolean worksShown;
    int preShownId;

    /**
     * The setting of a user who has none stored yet: folder and material shown (at most two of
     * the optional tabs may be), works hidden, opening on home.
     */
    public static AppSetting getDefault() {
        AppSetting setting = new AppSetting();
        setting.setFolderShown(true);
        setting.setMaterialShown(true);
        return setting;
    }
}
