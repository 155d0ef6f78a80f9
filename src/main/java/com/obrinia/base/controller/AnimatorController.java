package com.obrinia.base.controller;

import android.app.Activity;

import com.obrinia.base.R;

/**
 * Opening transitions, called right after startActivity; the matching closing ones are in
 * BaseThemeActivity.
 */
public class AnimatorController {

    /**
     * The new screen slides in from the right while the old one moves out to the left.
     */
    public static void startFromRight(Activity activity) {
        activity.overridePendingTransition(R.anim.start_right_enter, R.anim.start_right_exit);
    }

    /**
     * The new screen fades in over the old one, which stays still.
     */
    public static void startAlpha(Activity activity) {
        activity.overridePendingTransition(R.anim.start_alpha, 0);
    }
}
