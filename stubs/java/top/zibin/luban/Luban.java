/*
 * Stand-in for top.zibin.luban.Luban (not served): compresses an image file into a new JPEG in
 * the app's cache, at most 1280 px on its long side, upright as its EXIF orientation says.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decodes at the largest power-of-two sample size that keeps the long side at 1280 px or more (a
 * 5000 px side gives size 2, so 2500 px), then scales and rotates in one matrix and writes a new
 * cache JPEG at quality 60.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context mContext;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public File get(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) throw new IOException("not an image: " + path);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("cannot decode " + path);
        Matrix matrix = new Matrix();
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) matrix.postScale(scale, scale);
        matrix.postRotate(new ExifInterface(path).getRotationDegrees());
        if (!matrix.isIdentity()) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File dir = new File(mContext.getCacheDir(), "luban_disk_cache");
        if (!dir.mkdirs() && !dir.isDirectory()) throw new IOException("cannot make " + dir); // another upload may have made it meanwhile
        File out = File.createTempFile("luban_", ".jpg", dir);
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        }
        return out;
    }
}
