/*
 * A NestedScrollView that tells an optional listener when a touch goes down and when it lifts. It
 * reports each after the scroll view has handled the event itself.
 */
package com.obrinia.aitici.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class SuspendScrollView extends NestedScrollView {
    ScrollStateChangedListener listener;

    public SuspendScrollView(Context context) {
        super(context);
    }

    public SuspendScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuspendScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ScrollStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scroll handling runs first and its result is returned unchanged. Only plain DOWN and
        // UP are reported, so moves, second-finger actions and a cancelled gesture produce no
        // callback.
        boolean res = super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(listener != null) {
                    listener.onDown();
                }
                break;
            case MotionEvent.ACTION_UP:
                if(listener != null) {
                    listener.onUp();
                }
                break;
        }
        return res;
    }

    public interface ScrollStateChangedListener {
        void onDown();

        void onUp();
    }
}
