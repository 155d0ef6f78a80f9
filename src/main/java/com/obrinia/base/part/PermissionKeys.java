package com.obrinia.base.part;

import android.Manifest;
import android.annotation.SuppressLint;

/**
 * desc : permission的key
 */
@SuppressLint("InlinedApi")
public interface PermissionKeys {
    /**
     * 推流权限
     */
    String[] PERMISSIONS_LIVE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * 分享权限
     */
    String[] PERMISSIONS_SHARE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * 启动APP权限
     */
    String[] PERMISSIONS_LAUNCH = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 外存读写权限
     */
    String[] PERMISSIONS_IO = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 直播权限
     */
    String[] PERMISSIONS_SURFING = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * 定位权限
     */
    String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 录音权限
     */
    String[] PERMISSIONS_AUDIO_RECORD = {Manifest.permission.RECORD_AUDIO};

    /**
     * 录视频权限
     */
    String[] PERMISSIONS_VIDEO_RECORD = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 相机权限
     */
    String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 通话权限
     */
    String[] PERMISSIONS_SUSPEND = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 扫二维码权限
     */
    String[] PERMISSIONS_QR = {
            Manifest.permission.CAMERA,
            Manifest.permission.VIBRATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
}
