package com.obrinia.base.utils;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LL {

    private static final String TAG = "ly";

    public static void V(String msg) {
        Log.v(TAG, msg);
    }

    public static void I(String msg) {
        Log.i(TAG, msg);
    }
}
