package com.obrinia.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Turns what a picker returns into a file path.
 */
public class UriUtils {

    /**
     * A content:// address becomes the path of its file (a copy in the cache when the provider
     * hides the file); a plain path comes back unchanged.
     */
    public static String getRealPathFromContentPath(Context context, String path) {
        if (path == null || !path.startsWith(ContentResolver.SCHEME_CONTENT)) return path;
        File file = com.blankj.utilcode.util.UriUtils.uri2File(Uri.parse(path));
        return file == null ? path : file.getAbsolutePath();
    }
}
