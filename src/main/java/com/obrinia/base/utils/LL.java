package com.obrinia.base.utils;

import android.util.Log;

/**
 * Log shortcuts: V for verbose, I for info, under one tag.
 */
public class LL {

    private static final String TAG = "aitici";

    public static void V(String msg) {
        Log.v(TAG, msg);
    }

    public static void I(String msg) {
        Log.i(TAG, msg);
    }
}
