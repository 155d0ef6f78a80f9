package com.obrinia.aitici.core;

import android.app.Activity;

import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.dialog.ModeSelectDialog;

public class SuspendController {
    /**
     * Only mode 2 from the dialog opens the floating overlay. Any other choice does nothing here.
     */
    public static void startSuspend(Activity activity, ItemBean itemBean) {
        ModeSelectDialog dialog = new ModeSelectDialog(activity);
        dialog.subscribe(mode -> {
            if(mode == 2) {
                SuspendManager.startSuspend(itemBean);
            }
        });
        dialog.show();
    }
}
