package com.obrinia.base.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar helpers for screens that draw behind a transparent status bar and put a "fake"
 * status view of the bar's height at the top of their layout.
 */
public class StatusBarUtils {

    /**
     * Sizes the fake status view to the status bar and colours it; a layout without one passes
     * null, which is ignored.
     */
    public static void setFakeStatusParams(View fakeStatusBar, int color, int alpha) {
        if (fakeStatusBar == null) return;
        ViewGroup.LayoutParams params = fakeStatusBar.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        fakeStatusBar.setLayoutParams(params);
        fakeStatusBar.setBackgroundColor(ColorUtils.setAlphaComponent(color, alpha));
    }

    /**
     * Light (white) status bar icons, for dark backgrounds.
     */
    public static void setDarkMode(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, false);
    }

    /**
     * Dark status bar icons, for light backgrounds.
     */
    public static void setLightMode(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, true);
    }

    /**
     * The content is laid out behind a transparent status bar.
     */
    public static void setFullScreenAndTransparentBar(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        return BarUtils.getStatusBarHeight();
    }
}
