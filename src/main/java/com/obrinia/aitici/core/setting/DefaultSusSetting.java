/*
 * Fallback values that SuspendSettingSp.getSetting uses for any setting not yet stored, one per
 * stored key.
 */
package com.obrinia.aitici.core.setting;

import com.obrinia.ui.utils.DensityUtils;

public interface DefaultSusSetting {
    boolean IS_AI_SPEECH = false;
    boolean IS_AI_SPEECH_LANDSCAPE = false;
    /**
     * Converted by DensityUtils.dp2px once, when the interface is first initialized.
     */
    int WIDTH = DensityUtils.dp2px(300);
    int HEIGHT = DensityUtils.dp2px(450);
    /**
     * Landscape size falls back to 0 by 0 until one is stored.
     */
    int WIDTH_LANDSCAPE = 0;
    int HEIGHT_LANDSCAPE = 0;
    boolean IS_MIRROR_LANDSCAPE = false;
    boolean IS_MIRROR = false;
    boolean IS_LANDSCAPE = false;
    int SETTING_INDEX = 0;
    int X = 0;
    int Y = 0;
    int TEXT_SIZE_LANDSCAPE = 20;
    int TEXT_SIZE = 20;
    int SPEED = 50;
    int SPEED_LANDSCAPE = 50;
    int BACKGROUND = 90;
    int BACKGROUND_LANDSCAPE = 90;
    int X_LANDSCAPE = 0;
    int Y_LANDSCAPE = 0;
}
