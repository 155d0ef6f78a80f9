package com.solnelor.tiktok;

import android.content.Context;
import android.os.Environment;

import com.solnelor.tiktok.utils.AppUtil;

import java.io.File;

/**
 * Folders of the in-app camera: recorded segments go to the temp folder, combined videos to the
 * record folder. Both lie in the app's external Movies folder, or its files folder when there is
 * no external storage.
 */
public class Constant {

    private static final String MOVIES_PATH = moviesPath(AppUtil.getApplicationContext());

    public static final String RECORD_VIDEO_TEMP_PATH = MOVIES_PATH + File.separator + "record_temp";

    public static final String RECORD_VIDEO_PATH = MOVIES_PATH + File.separator + "record";

    private static String moviesPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
