/*
 * Distinct int request codes, so a returned result can be matched to the request that started it.
 */
package com.obrinia.base.part;

/**
 * desc : requestCode
 */
public interface RequestKeys {

    /**
     * 选择国家
     */
    int COUNTRY_CODE = 0x400;

    /**
     * 选择联系人
     */
    int SELECT_CONTACT = 0x500;

    /**
     * 移除群聊成员
     */
    int REMOVE_GROUP_MEMBER = 0x600;

    /**
     * 关键字
     */
    int KEY = 0x700;



    int CLIP = 0x208;

    int CAMERA = 0x209;

    int IMAGE = 0x206;

    int VIDEO = 0x207;

    int QR = 0x210;

    int AUDIO = 0x212;
}
