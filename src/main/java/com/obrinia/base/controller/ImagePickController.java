/*
 * Static helpers that start media pickers and the system camera, and read the results back. The
 * start methods launch the Matisse picker for images, mixed image/video, video or audio with one
 * shared configuration, and deliver the result to onActivityResult under the given request code.
 * The get methods then turn that result Intent into lists of paths or durations. startCameraForPic
 * creates a target file and grants the camera write access through a FileProvider, then returns
 * the file's path.
 */
package com.obrinia.base.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.obrinia.base.R;
import com.obrinia.base.utils.UriUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickController {


    //获取选择后的图片
    public static List<String> getMediaPathArrayListFromIntent(Context context, Intent intent) {
        // A null or empty result produces an empty list, never null.
        List<String> list = Matisse.obtainPathResult(intent);
        ArrayList<String> paths = new ArrayList<>();
        if (null != list && !list.isEmpty()) {
            for (String string : list) {
                // Each content path is converted to a real file path, so the output keeps the same
                // order and count as the input.
                paths.add(UriUtils.getRealPathFromContentPath(context, string));
            }
        }
        return paths;
    }

    public static String getMediaPathArrayListFromIntent(Uri contentUri) {
        // Returns only the path part of the Uri, without resolving a content Uri to a file.
        String path = contentUri.getPath();
        ArrayList<Uri> paths = new ArrayList<>();
        paths.add(contentUri);
        return path;
    }

    public static List<String> getMediaDurationArrayListFromIntent(Context context, Intent intent) {
        // Durations come back from Matisse as they are, in the same order as the selected items.
        return Matisse.obtainDurationResult(intent);
    }

    public static void startAlbum(Activity activity, int maxSelectable, int requestCode) {
        // Images only, with in-picker camera capture enabled. Captured photos are stored through
        // the FileProvider authority, which must match the provider declared in the manifest.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.obrinia.aitici.fileProvider"))//存储到哪里
                .countable(true)//显示选择的数量
                .maxSelectable(maxSelectable)//最大选择数量
                .spanCount(4)//每行图片数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//照相时屏幕竖直
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }


    /**
     * Accepts JPEG and PNG images plus common video formats. Because showSingleMediaType is true,
     * the picker does not mix the two kinds in one view.
     */
    public static void startPickPhotoOrVideo(Activity activity, int maxSelectable, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.MPEG,
                MimeType.MPEG, MimeType.MP4, MimeType.QUICKTIME,MimeType.THREEGPP,MimeType.THREEGPP2,
                        MimeType.MKV,MimeType.WEBM,MimeType.TS,
                        MimeType.AVI))
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.obrinia.aitici.fileProvider"))//存储到哪里
                .countable(true)//显示选择的数量
                .maxSelectable(maxSelectable)//最大选择数量
                .spanCount(4)//每行图片数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//照相时屏幕竖直
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    public static void startPickVideo(Activity activity, int maxSelectable, int requestCode) {
        // Video only, with capture disabled so no camera entry is shown.
        Matisse.from(activity)
                .choose(MimeType.ofVideo())
                .showSingleMediaType(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.obrinia.aitici.fileProvider"))//存储到哪里
                .countable(true)//显示选择的数量
                .maxSelectable(maxSelectable)//最大选择数量
                .spanCount(4)//每行图片数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//照相时屏幕竖直
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    public static void startPickAudio(Activity activity, int maxSelectable, int requestCode) {
        // Audio only, with capture disabled. The other options match the image picker.
        Matisse.from(activity)
                .choose(MimeType.ofAudio())
                .showSingleMediaType(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.obrinia.aitici.fileProvider"))//存储到哪里
                .countable(true)//显示选择的数量
                .maxSelectable(maxSelectable)//最大选择数量
                .spanCount(4)//每行图片数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//照相时屏幕竖直
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    /**
     * 调起照相机返回图片文件路径
     */
    public static String startCameraForPic(Activity activity, int requestCode) {
        // Returns null when no app handles the capture intent or the file could not be
        // created. With EXTRA_OUTPUT set, the camera writes to the given Uri, so the caller keeps
        // this path to read the photo in onActivityResult.
        String imageFilePath = null;
        // ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT makes the camera write the full-size photo to the
        // given Uri instead of returning a thumbnail.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 是否有Activity响应该Intent
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // 创建文件来保存拍摄的照片
            File photoFile = null;
            try {
                //拍照存储照片的路径
                photoFile = new File(PathUtils.getExternalPicturesPath() + "/" + System.currentTimeMillis() + ".jpg");
                // If the file cannot be created, the camera is not started and null is returned.
                if (!FileUtils.createOrExistsFile(photoFile)) {
                    photoFile = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // 如果文件被创建成功，则开启相机
            if (null != photoFile) {
                // The authority must be the same as the one used in the Matisse capture strategy
                // and declared for the FileProvider.
                Uri photoUri = FileProvider.getUriForFile(activity, "com.obrinia.aitici.fileProvider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // Below API 21 the grant flag on the Intent is not carried over to the
                // EXTRA_OUTPUT Uri. So write and read access is granted explicitly to every app
                // that can handle the capture intent.
                if (Build.VERSION.SDK_INT < 21) {
                    List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                activity.startActivityForResult(intent, requestCode);
                //开启动画
                AnimatorController.startAlpha(activity);

                // The path is set only after the camera was launched, so a non-null return means a
                // capture is in progress.
                imageFilePath = photoFile.getAbsolutePath();
            }
        }
        return imageFilePath;
    }
}
