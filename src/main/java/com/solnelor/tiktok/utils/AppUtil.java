package com.solnelor.tiktok.utils;

import android.content.Context;

import com.obrinia.base.utils.SmallUtils;

/**
 * The application context for the camera module.
 */
public class AppUtil {

    public static Context getApplicationContext() {
        return SmallUtils.getApp();
    }
}
