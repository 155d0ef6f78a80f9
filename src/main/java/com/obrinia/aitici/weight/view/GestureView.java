/*
 * Turns touches on a plain view into three callbacks. A fast downward fling calls onPreView, a
 * fast upward fling calls onNext, and a single tap calls onSingleTapUp. Every constructor builds
 * one GestureDetector in initView, and onTouchEvent passes each event to it.
 */
package com.obrinia.aitici.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.obrinia.aitici.weight.version.GestureHandler;
import com.obrinia.base.utils.LL;

public class GestureView extends View {

    GestureDetector myDetector;

    UICallback mUICallback;

    public GestureView(Context context) {
        super(context);
        initView(context);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        myDetector = new GestureDetector(context, new GestureHandler() {

            @Override
            public boolean onDown(MotionEvent event) {
                LL.V("onDown:");
                // Returning true on down makes the view claim the gesture, so the later move and
                // up events reach the detector.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
                // Only vertical flings faster than 1500 pixels per second count, and positive Y
                // velocity means a downward swipe: velocityY -2000 calls onNext, while 1200 does
                // nothing.
                if (Math.abs(velocityY) > 1500 && mUICallback != null) {
                    if (velocityY > 0) {
                        mUICallback.onPreView();
                    } else {
                        mUICallback.onNext();
                    }
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mUICallback != null) {
                    mUICallback.onSingleTapUp();
                }
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
                // Scrolls are not consumed.
                return false;
            }
        });
    }

    public GestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result becomes this view's touch result.
        return myDetector.onTouchEvent(event);
    }

    public void setUICallback(UICallback callback) {
        this.mUICallback = callback;
    }

    public interface UICallback {
        void onPreView();

        void onNext();

        void onSingleTapUp();
    }
}
