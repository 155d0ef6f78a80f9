package com.obrinia.aitici.core;

import android.app.Activity;

import com.obrinia.aitici.ui.record.RecordActivity;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.dialog.ModeSelectDialog;

public class SuspendController {
    /**
     * Mode 1 from the dialog records the script with the in-app camera, mode 2 opens the floating
     * overlay. Cancel does nothing.
     */
    public static void startSuspend(Activity activity, ItemBean itemBean) {
        ModeSelectDialog dialog = new ModeSelectDialog(activity);
        dialog.subscribe(mode -> {
            if(mode == 1) {
                RecordActivity.actionStart(activity, itemBean.getId(), itemBean.getSupId());
            }
            if(mode == 2) {
                SuspendManager.showSuspend(itemBean);
            }
        });
        dialog.show();
    }
}
