/*
 * Opens the uCrop library's crop screen for an image file with a square crop box and a white
 * toolbar. The two-argument overload first prepares a timestamped JPEG path in the app's external
 * cache, then passes it to the three-argument overload.
 */
package com.obrinia.aitici.weight.controller;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;

import com.blankj.utilcode.util.PathUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;

public class UCropController {
    public static void startUCrop(Activity activity, String inPath, String outPath) {

        //根据输出地址生成目标Uri
        Uri dest = Uri.fromFile(new File(outPath));
        //使用ucrop获取UCrop构建器
        UCrop of = UCrop.of(Uri.fromFile(new File(inPath)), dest);
        //获取ucrop参数构建器UCrop.Options
        UCrop.Options options = new UCrop.Options();
        //设置裁剪界面允许的手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //设置裁剪界面顶部工具栏颜色
        options.setToolbarColor(Color.parseColor("#ffffff"));
        //设置裁剪界面工具栏控件颜色
        options.setToolbarWidgetColor(Color.parseColor("#222222"));
        //裁剪界面状态栏颜色
        options.setStatusBarColor(Color.parseColor("#66000000"));
        //设置options
        of.withOptions(options);
        //设置裁剪比例,X:Y
        of.withAspectRatio(1, 1);
        //启动裁剪功能
        of.start(activity);
    }

    public static void startUCrop(Activity activity, String inPath) {
        //设置裁剪生成的图片地址
        String cacheDir = PathUtils.getExternalAppCachePath();
        File cacheDis = new File(cacheDir);
        // The mkdirs result is ignored; if the folder cannot be made, createNewFile below throws,
        // and that error is only logged.
        if (!cacheDis.exists()) {
            cacheDis.mkdirs();
        }
        // The name is the current time in milliseconds, so two calls within the same millisecond
        // get the same path.
        String cacheFilePath = cacheDir + "/" + System.currentTimeMillis() + ".jpg";
        File cacheFile = new File(cacheFilePath);
        if (!cacheFile.exists()) {
            try {
                // A failure here is only printed, and the crop screen still opens with this path.
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        startUCrop(activity, inPath, cacheFilePath);
    }
}
