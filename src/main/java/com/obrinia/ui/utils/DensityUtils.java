/*
 * Static wrappers over utilcode's size and screen helpers and the system Resources' display
 * metrics. Callers with no Context at hand can convert dp or sp to pixels and read the screen
 * size.
 */
package com.obrinia.ui.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * Sizes without a Context, so they also serve static constants.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int sp2px(float sp) {
        return SizeUtils.sp2px(sp);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
