/*
 * Stand-in for com.xuexiang.xui.widget.imageview.photoview.PhotoView (XUI, not served): an image
 * view that fits its picture to the view and lets PhotoViewAttacher zoom and move it.
 */
package com.xuexiang.xui.widget.imageview.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final PhotoViewAttacher mAttacher;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    public void setOnSingleFlingListener(PhotoViewAttacher.OnSingleFlingListener listener) {
        mAttacher.setOnSingleFlingListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // null while the super constructor sets android:src
        if (mAttacher != null) mAttacher.reset();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) mAttacher.reset();
        return changed;
    }
}
