/*
 * Stand-in for com.zhihu.matisse.ui.MatisseActivity (Matisse, not served): a screen without a
 * view of its own that opens the system picker for the asked media types, copies each picked
 * item into the app's cache (so it has a file path), reads the duration of audio and video, and
 * hands both lists back to the activity that started it.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    public static final String EXTRA_MIME_TYPES = "matisse_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "matisse_max_selectable";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        String[] types = getIntent().getStringArrayExtra(EXTRA_MIME_TYPES);
        String topType = types[0].substring(0, types[0].indexOf('/'));
        for (String type : types) {
            if (!type.startsWith(topType + "/")) topType = "*";
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(topType + "/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1) > 1);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        // Items past maxSelectable are dropped after the pick, because the system picker cannot
        // cap the count; Matisse's own grid stops the selection at the limit.
        List<Uri> picked = new ArrayList<>(uris.subList(0, Math.min(max, uris.size())));
        // copying a video may take a while: off the main thread
        new Thread(() -> {
            ArrayList<String> paths = new ArrayList<>();
            ArrayList<String> durations = new ArrayList<>();
            for (Uri uri : picked) {
                try {
                    String path = copyToCache(uri);
                    String duration = duration(uri, path);
                    paths.add(path);
                    durations.add(duration);
                } catch (IOException | RuntimeException e) {
                    // an item that cannot be read is left out
                }
            }
            runOnUiThread(() -> {
                // Only paths and durations come back; Matisse's activity also returns the picked
                // content Uris under its own selection extra, which obtainResult reads.
                setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent()
                        .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths)
                        .putStringArrayListExtra(Matisse.EXTRA_RESULT_DURATION, durations));
                finish();
            });
        }).start();
    }

    private String copyToCache(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        }
        File dir = new File(getCacheDir(), "matisse");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
        File out = new File(dir, System.currentTimeMillis() + "_" + (name == null ? "media" : new File(name).getName()));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
        }
        return out.getPath();
    }

    /** The play time in milliseconds as text, or "" for an image or an unreadable file. */
    private String duration(Uri uri, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String type = getContentResolver().getType(uri);
            if (type != null && type.startsWith("image/")) return "";
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? "" : duration;
        } catch (RuntimeException e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
                // nothing was kept open
            }
        }
    }
}
