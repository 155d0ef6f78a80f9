/*
 * A ViewPager that turns an IllegalArgumentException from touch handling into a plain false
 * result, so the event counts as not consumed or not intercepted. The touch path also writes a
 * verbose LL.V log line for every event.
 */
package com.obrinia.common.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.obrinia.base.utils.LL;

/**
 * ViewPager that swallows IllegalArgumentException thrown while handling touch events.
 */
public class ImageViewPager extends ViewPager {
    public ImageViewPager(@NonNull Context context) {
        super(context);
    }

    public ImageViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stays false when the superclass throws, so the event is reported as unhandled.
        boolean bool = false;
        try {
            bool = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        LL.V("onTouchEvent --- ");
        return bool;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A false result on exception lets the child views keep receiving the gesture.
        boolean bool = false;
        try {
            bool = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return bool;
    }
}
