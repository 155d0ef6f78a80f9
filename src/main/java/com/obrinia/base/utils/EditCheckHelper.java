package com.obrinia.base.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class EditCheckHelper {

    /**
     * True when the value has text; otherwise shows emptyToast and returns false.
     */
    public static boolean checkEmpty(String value, String emptyToast) {
        if (!TextUtils.isEmpty(value)) return true;
        ToastUtils.showShort(emptyToast);
        return false;
    }
}
