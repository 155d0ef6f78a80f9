/*
 * Stores each floating-window setting under its own Hawk key and reads them all back into a
 * SuspendSetting. Each put method writes one or two keys at once; getSetting reads every key and
 * uses the DefaultSusSetting value for any key never written or since deleted. clear deletes all
 * twenty keys, so the next getSetting returns only defaults. Portrait and landscape values sit
 * under separate keys, and callers choose which variant to write.
 */
package com.obrinia.aitici.core.setting;

import com.obrinia.base.utils.LL;
import com.orhanobut.hawk.Hawk;

public class SuspendSettingSp {
    /**
     * These strings are the stored key names; renaming one leaves values saved under the old name
     * unread.
     */
    static final String X = "x";
    static final String Y = "y";
    static final String X_LANDSCAPE = "xLandScape";
    static final String Y_LANDSCAPE = "yLandScape";
    static final String WIDTH = "width";
    static final String WIDTH_LANDSCAPE = "widthLandScape";
    static final String HEIGHT = "height";
    static final String HEIGHT_LANDSCAPE = "heightLandScape";
    static final String TEXT_SIZE = "textSize";
    static final String TEXT_SIZE_LANDSCAPE = "textSizeLandScape";
    static final String SPEED = "speed";
    static final String SPEED_LANDSCAPE = "speedLandScape";
    static final String BACKGROUND = "background";
    static final String BACKGROUND_LANDSCAPE = "backgroundLandScape";
    static final String IS_MIRROR = "isMirror";
    static final String IS_MIRROR_LANDSCAPE = "isMirrorLANDSCAPE";
    static final String IS_AI_SPEECH = "isAiSpeech";
    static final String IS_AI_SPEECH_LANDSCAPE = "isAiSpeechLandScape";
    static final String IS_LANDSCAPE = "isLandScape";
    static final String SETTING_INDEX = "settingIndex";

    /**
     * x and y are written as two separate entries, so they can be read back independently.
     */
    public static void putLocation(int x, int y) {
        Hawk.put(X, x);
        Hawk.put(Y, y);
    }


    public static void putLocationLandScape(int x, int y) {
        Hawk.put(X_LANDSCAPE, x);
        Hawk.put(Y_LANDSCAPE, y);
    }


    public static void putRect(int width, int height) {
        Hawk.put(WIDTH, width);
        Hawk.put(HEIGHT, height);
    }


    /**
     * Also logs the stored landscape size.
     */
    public static void putRectLandScape(int width, int height) {
        Hawk.put(WIDTH_LANDSCAPE, width);
        Hawk.put(HEIGHT_LANDSCAPE, height);
        LL.V("putRectLandScape:   width:"+width+"   height:"+height);
    }


    public static void putTextSize(int textSize) {
        Hawk.put(TEXT_SIZE, textSize);
    }


    public static void putTextSizeLandScape(int textSizeLandScape) {
        Hawk.put(TEXT_SIZE_LANDSCAPE, textSizeLandScape);
    }


    public static void putSpeed(int speed) {
        Hawk.put(SPEED, speed);
    }


    public static void putSpeedLandScape(int speedLandScape) {
        Hawk.put(SPEED_LANDSCAPE, speedLandScape);
    }


    public static void putBackground(int background) {
        Hawk.put(BACKGROUND, background);
    }

    public static void putBackgroundLandScape(int background) {
        Hawk.put(BACKGROUND_LANDSCAPE, background);
    }


    public static void putAiSpeech(boolean isAiSpeech) {
        Hawk.put(IS_AI_SPEECH, isAiSpeech);
    }


    public static void putAiSpeechLandScape(boolean isAiSpeechLandScape) {
        Hawk.put(IS_AI_SPEECH_LANDSCAPE, isAiSpeechLandScape);
    }


    public static void putMirror(boolean isMirror) {
        Hawk.put(IS_MIRROR, isMirror);
    }


    public static void putMirrorLandScape(boolean isMirrorLandScape) {
        Hawk.put(IS_MIRROR_LANDSCAPE, isMirrorLandScape);
    }


    /**
     * settingIndex and isLandScape have a single key each, shared by both orientations.
     */
    public static void putSettingIndex(int settingIndex) {
        Hawk.put(SETTING_INDEX, settingIndex);
    }


    public static void putLandscape(boolean isLandscape) {
        Hawk.put(IS_LANDSCAPE, isLandscape);
    }


    /**
     * Builds a new object on each call, so later puts are not reflected in an instance already
     * returned. Example: if only speed was stored as 70, the result has speed 70 and every other
     * field at its default, such as textSize 20 and widthLandScape 0.
     */
    public static SuspendSetting getSetting() {
        SuspendSetting suspendSetting = new SuspendSetting();
        suspendSetting.setX(transform(Hawk.get(X), DefaultSusSetting.X));
        suspendSetting.setY(transform(Hawk.get(Y), DefaultSusSetting.Y));
        suspendSetting.setXLandScape(transform(Hawk.get(X_LANDSCAPE), DefaultSusSetting.X_LANDSCAPE));
        suspendSetting.setYLandScape(transform(Hawk.get(Y_LANDSCAPE), DefaultSusSetting.Y_LANDSCAPE));
        suspendSetting.setWidth(transform(Hawk.get(WIDTH), DefaultSusSetting.WIDTH));
        suspendSetting.setHeight(transform(Hawk.get(HEIGHT), DefaultSusSetting.HEIGHT));
        suspendSetting.setWidthLandScape(transform(Hawk.get(WIDTH_LANDSCAPE), DefaultSusSetting.WIDTH_LANDSCAPE));
        suspendSetting.setHeightLandScape(transform(Hawk.get(HEIGHT_LANDSCAPE), DefaultSusSetting.HEIGHT_LANDSCAPE));
        suspendSetting.setTextSize(transform(Hawk.get(TEXT_SIZE), DefaultSusSetting.TEXT_SIZE));
        suspendSetting.setTextSizeLandScape(transform(Hawk.get(TEXT_SIZE_LANDSCAPE), DefaultSusSetting.TEXT_SIZE_LANDSCAPE));
        suspendSetting.setSpeed(transform(Hawk.get(SPEED), DefaultSusSetting.SPEED));
        suspendSetting.setSpeedLandScape(transform(Hawk.get(SPEED_LANDSCAPE), DefaultSusSetting.SPEED_LANDSCAPE));
        suspendSetting.setBackground(transform(Hawk.get(BACKGROUND), DefaultSusSetting.BACKGROUND));
        suspendSetting.setBackgroundLandScape(transform(Hawk.get(BACKGROUND_LANDSCAPE), DefaultSusSetting.BACKGROUND_LANDSCAPE));
        suspendSetting.setAiSpeech(transform(Hawk.get(IS_AI_SPEECH), DefaultSusSetting.IS_AI_SPEECH));
        suspendSetting.setAiSpeechLandScape(transform(Hawk.get(IS_AI_SPEECH_LANDSCAPE), DefaultSusSetting.IS_AI_SPEECH_LANDSCAPE));
        suspendSetting.setMirror(transform(Hawk.get(IS_MIRROR), DefaultSusSetting.IS_MIRROR));
        suspendSetting.setMirrorLandScape(transform(Hawk.get(IS_MIRROR_LANDSCAPE), DefaultSusSetting.IS_MIRROR_LANDSCAPE));
        suspendSetting.setLandScape(transform(Hawk.get(IS_LANDSCAPE), DefaultSusSetting.IS_LANDSCAPE));
        suspendSetting.setSettingIndex(transform(Hawk.get(SETTING_INDEX), DefaultSusSetting.SETTING_INDEX));
        return suspendSetting;
    }


    /**
     * Covers the same twenty keys getSetting reads, so afterwards every field comes back at its
     * DefaultSusSetting value.
     */
    public static void clear() {
        Hawk.delete(X);
        Hawk.delete(X_LANDSCAPE);
        Hawk.delete(Y);
        Hawk.delete(Y_LANDSCAPE);
        Hawk.delete(WIDTH);
        Hawk.delete(WIDTH_LANDSCAPE);
        Hawk.delete(HEIGHT);
        Hawk.delete(HEIGHT_LANDSCAPE);
        Hawk.delete(TEXT_SIZE);
        Hawk.delete(TEXT_SIZE_LANDSCAPE);
        Hawk.delete(SPEED);
        Hawk.delete(SPEED_LANDSCAPE);
        Hawk.delete(BACKGROUND);
        Hawk.delete(BACKGROUND_LANDSCAPE);
        Hawk.delete(IS_AI_SPEECH);
        Hawk.delete(IS_AI_SPEECH_LANDSCAPE);
        Hawk.delete(IS_MIRROR);
        Hawk.delete(IS_MIRROR_LANDSCAPE);
        Hawk.delete(IS_LANDSCAPE);
        Hawk.delete(SETTING_INDEX);
    }

    /**
     * Returns the default when Hawk has no value for the key; otherwise the stored object is cast
     * unchecked to the default's type, so a value stored under another type throws
     * ClassCastException where the result is assigned or unboxed.
     */
    private static <T> T transform(Object o, T t) {
        if (o == null) return t;
        return (T) o;
    }
}
