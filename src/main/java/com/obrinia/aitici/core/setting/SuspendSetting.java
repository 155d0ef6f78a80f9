/*
 * Plain holder for the portrait and landscape settings that SuspendSettingSp.getSetting fills;
 * Lombok's @Data supplies the accessors.
 */
package com.obrinia.aitici.core.setting;

import lombok.Data;

/**
 * 悬浮窗设置缓存对象
 */
@Data
public class SuspendSetting {
    private int x;
    private int y;
    private int xLandScape;
    private int yLandScape;
    private int width;
    private int widthLandScape;
    private int height;
    private int heightLandScape;
    private int textSize;
    private int textSizeLandScape;
    private int speed;
    private int speedLandScape;
    private int background;
    private int backgroundLandScape;
    /**
     * Lombok drops the is prefix on boolean fields, so isMirror gets setMirror and isMirror(),
     * which getSetting relies on.
     */
    private boolean isMirror;
    private boolean isMirrorLandScape;
    private boolean isAiSpeech=false;
    private boolean isAiSpeechLandScape=false;
    private int settingIndex=0;
    private boolean isLandScape=false;

}
