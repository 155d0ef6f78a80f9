/*
 * Shows a short toast of a string resource resolved through the given context.
 */
package com.solnelor.tiktok.utils;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;

public class ToastTool {

    public static void showShort(Context context, int resId) {
        ToastUtils.showShort(context.getText(resId));
    }
}
