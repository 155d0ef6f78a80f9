/*
 * Holds the process Application in a static field. init must run before getApp, which throws until
 * a non-null application is stored.
 */
package com.obrinia.base.utils;

import android.app.Application;

public class SmallUtils {
    private static Application mApplication;

    private SmallUtils() {
        // Throwing here also blocks instances created through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Application application) {
        SmallUtils.mApplication = application;
    }

    public static Application getApp() {
        if (mApplication != null) return mApplication;
        throw new NullPointerException("SmallUtils should init first");
    }

}
