package com.dk.video.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on a video view into paging gestures: a fast vertical fling goes to the next
 * video (upwards) or the previous one (downwards), and a long press is passed on as is.
 */
public class StandardVideoController extends GestureDetector.SimpleOnGestureListener {
    /** The least vertical speed, in pixels per second, that counts as a fling. */
    private static final int FLING_VELOCITY = 1500;

    private final FlingListener flingListener;

    @SuppressLint("ClickableViewAccessibility")
    public StandardVideoController(Context context, View videoView, FlingListener flingListener) {
        this.flingListener = flingListener;
        GestureDetector detector = new GestureDetector(context, this);
        videoView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityY) > FLING_VELOCITY && flingListener != null) {
            if (velocityY > 0) {
                flingListener.onPreView();
            } else {
                flingListener.onNext();
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (flingListener != null) {
            flingListener.onLongPress();
        }
    }

    public interface FlingListener {
        void onNext();

        void onPreView();

        void onLongPress();
    }
}
