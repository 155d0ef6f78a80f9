package com.obrinia.base.utils;

import android.content.Context;

public class ClipboardUtils {

    /**
     * Puts plain text on the system clipboard.
     */
    public static void copyText(Context context, String text) {
        com.blankj.utilcode.util.ClipboardUtils.copyText(text);
    }
}
