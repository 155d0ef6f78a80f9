package com.obrinia.aitici.event;

import lombok.Data;

/**
 * @Description: 上传媒体库相关事件
 */
@Data
public class UploadMediaEvent {
    //0 图片 1 音频 2 视频
    int mediaType = 0;
}
