package com.obrinia.aitici.app;

import android.os.Environment;
import android.text.TextUtils;

import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.base.utils.FileUtils;
import com.obrinia.dao.entity.LocalRecordModel;

/**
 * Where the app saves what it downloads.
 */
public class AppPath {
    /**
     * The "TICIBAO" folder at the external storage root, the folder MediaPresenter downloads
     * materials into too.
     */
    public static final String APP_DOWNLOAD_DIR = FileUtils.combineDirPath(
            Environment.getExternalStorageDirectory().getAbsolutePath(), "TICIBAO");

    /**
     * The save path of a work: see {@link #createDownloadSavePath(String, String)}.
     */
    public static String createDownloadSavePath(MediaModel model) {
        return createDownloadSavePath(model.getSourceName(), model.getSourceUrl());
    }

    /**
     * The save path of an uploaded recording: see {@link #createDownloadSavePath(String, String)}.
     */
    public static String createDownloadSavePath(LocalRecordModel model) {
        return createDownloadSavePath(model.getName(), model.getHttpPath());
    }

    /**
     * The rule MineRecordPresenter checks downloads by: the name without its suffix plus the
     * URL's suffix, or the URL's own file name when there is no name. For example "clip.mov"
     * with a URL ending "a.mp4" gives APP_DOWNLOAD_DIR/clip.mp4.
     */
    static String createDownloadSavePath(String name, String url) {
        String fileName = TextUtils.isEmpty(name) ? FileUtils.getFileName(url)
                : FileUtils.getFileNameNoSuffix(name) + "." + FileUtils.getSuffix(url);
        return FileUtils.combineFilePath(APP_DOWNLOAD_DIR, fileName);
    }
}
