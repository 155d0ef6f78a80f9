package com.obrinia.base.component;

import com.blankj.utilcode.util.PathUtils;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * Starts FileDownloader tasks. The listener is told the save path first, because its completed
 * callback reports only that path.
 */
public class FileDownLoader {

    public static void executeDownload(String url, String savePath, DownloadListenerAdapter listener) {
        listener.setSavePath(savePath);
        FileDownloader.getImpl().create(url)
                .setPath(savePath)
                .setListener(listener).start();
    }

    /**
     * Downloads a new version of the app into the app's download folder; a later download
     * replaces the earlier file.
     */
    public static void executeDownloadApk(String url, DownloadListenerAdapter listener) {
        executeDownload(url, new File(PathUtils.getExternalAppDownloadPath(), "update.apk").getAbsolutePath(), listener);
    }
}
