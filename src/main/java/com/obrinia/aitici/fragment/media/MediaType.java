package com.obrinia.aitici.fragment.media;

/**
 * reqMediaList sends VIDEO as sourceType 1, IMAGE as 3 and AUDIO as 2.
 */
public enum MediaType {
    VIDEO,    // 视频
    IMAGE,    // 图片
    AUDIO    // 音频
}
