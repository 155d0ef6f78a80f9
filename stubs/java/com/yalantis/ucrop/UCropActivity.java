/*
 * Stand-in for com.yalantis.ucrop.UCropActivity (the served 2.2.0 is built on the old support
 * library): shows the image under a frame of the asked aspect ratio; the image can be moved and,
 * where a gesture option allows SCALE, pinched larger, always covering the frame. Done writes the
 * framed part as a JPEG to the output Uri. There is no rotation.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;
    private static final int MAX_SIDE = 2048;

    private CropView mCropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Bitmap bitmap;
        try {
            bitmap = decode(extras.getParcelable(UCrop.EXTRA_INPUT_URI));
        } catch (IOException e) {
            // A picture that cannot be read ends with RESULT_CANCELED here, while uCrop's own
            // activity returns UCrop.RESULT_ERROR with the error in the result.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // There is one SCALE flag for the whole screen. Pinching works if any of the three tabs
        // allows SCALE, and always when no gestures were set. uCrop instead applies each tab's
        // gestures only while that tab is shown.
        boolean scale = true;
        int[] gestures = extras.getIntArray(UCrop.EXTRA_GESTURES);
        if (gestures != null) {
            scale = false;
            for (int gesture : gestures) scale |= (gesture & SCALE) != 0;
        }
        getWindow().setStatusBarColor(extras.getInt(UCrop.EXTRA_STATUS_BAR_COLOR, Color.BLACK));
        int widgetColor = extras.getInt(UCrop.EXTRA_TOOLBAR_WIDGET_COLOR, Color.WHITE);
        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setBackgroundColor(extras.getInt(UCrop.EXTRA_TOOLBAR_COLOR, Color.DKGRAY));
        toolbar.addView(button("✕", widgetColor, v -> {
            setResult(RESULT_CANCELED);
            finish();
        }));
        View space = new View(this);
        toolbar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        toolbar.addView(button("✓", widgetColor, v -> crop()));
        // Without withAspectRatio the frame here is square (1 by 1), whereas uCrop then keeps the
        // image's own aspect ratio.
        mCropView = new CropView(this, bitmap,
                extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1f) / extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1f), scale);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolbar);
        root.addView(mCropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(22);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setOnClickListener(listener);
        return button;
    }

    /** Decodes the image at most MAX_SIDE px on its long side, upright as its EXIF says. */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) throw new IOException("not an image: " + uri);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longSide / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("cannot decode " + uri);
        int degrees;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        }
        if (degrees == 0) return bitmap;
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
    }

    private void crop() {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap cropped = mCropView.crop();
        try (OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            // A failed write also ends with RESULT_CANCELED, not with uCrop's RESULT_ERROR.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The result carries only the output Uri; uCrop's result also holds the crop's aspect
        // ratio, width, height and offsets.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    /** The image under a fixed frame; the image moves and scales, the frame stays. */
    private static class CropView extends View {
        private final Bitmap mBitmap;
        private final float mAspect;
        private final Matrix mMatrix = new Matrix();
        private final RectF mFrame = new RectF();
        private final Paint mShade = new Paint();
        private final Paint mBorder = new Paint();
        private final ScaleGestureDetector mScaleDetector;
        private float mLastX, mLastY;

        CropView(Context context, Bitmap bitmap, float aspect, boolean scale) {
            super(context);
            mBitmap = bitmap;
            mAspect = aspect;
            setBackgroundColor(Color.BLACK);
            mShade.setColor(0x99000000);
            mBorder.setColor(Color.WHITE);
            mBorder.setStyle(Paint.Style.STROKE);
            mBorder.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            mScaleDetector = !scale ? null : new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    return true;
                }
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float margin = Math.min(w, h) * 0.05f;
            float fw = w - 2 * margin, fh = fw / mAspect;
            if (fh > h - 2 * margin) {
                fh = h - 2 * margin;
                fw = fh * mAspect;
            }
            mFrame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
            float cover = Math.max(fw / mBitmap.getWidth(), fh / mBitmap.getHeight());
            mMatrix.setScale(cover, cover);
            mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * cover / 2, mFrame.centerY() - mBitmap.getHeight() * cover / 2);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mScaleDetector != null) mScaleDetector.onTouchEvent(event);
            float x = event.getX(), y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                mMatrix.postTranslate(x - mLastX, y - mLastY);
                keepFrameCovered();
            }
            mLastX = x;
            mLastY = y;
            return true;
        }

        /** Scales up and moves the image as little as needed so it covers the whole frame. */
        private void keepFrameCovered() {
            RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(image);
            float grow = Math.max(1, Math.max(mFrame.width() / image.width(), mFrame.height() / image.height()));
            if (grow > 1) {
                mMatrix.postScale(grow, grow, mFrame.centerX(), mFrame.centerY());
                image.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                mMatrix.mapRect(image);
            }
            float dx = image.left > mFrame.left ? mFrame.left - image.left : Math.max(0, mFrame.right - image.right);
            float dy = image.top > mFrame.top ? mFrame.top - image.top : Math.max(0, mFrame.bottom - image.bottom);
            mMatrix.postTranslate(dx, dy);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(mBitmap, mMatrix, null);
            canvas.drawRect(0, 0, getWidth(), mFrame.top, mShade);
            canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mShade);
            canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mShade);
            canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mShade);
            canvas.drawRect(mFrame, mBorder);
        }

        /** The part of the image inside the frame, at the image's own resolution. */
        Bitmap crop() {
            Matrix inverse = new Matrix();
            mMatrix.invert(inverse);
            RectF source = new RectF(mFrame);
            inverse.mapRect(source);
            Rect rect = new Rect();
            source.round(rect);
            rect.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            return Bitmap.createBitmap(mBitmap, rect.left, rect.top, Math.max(1, rect.width()), Math.max(1, rect.height()));
        }
    }
}
