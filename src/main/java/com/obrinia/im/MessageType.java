package com.obrinia.im;

/**
 * 消息类型
 */
public interface MessageType {

    //文本
    int MSG_TEXT_VALUE = 1;
    //图片
    int MSG_IMAGE_VALUE = 3;
    //音频
    int MSG_AUDIO_VALUE = 5;
    //视频
    int MSG_VIDEO_VALUE = 7;
    //名片
    int MSG_USER_CARD = 9;
    //离线消息
    int MSG_OFFLINE_VALUE = 99;
    //通知
    int MSG_NOTIFY_VALUE = 51;
    //提示
    int MSG_TIP          = 61;

}
