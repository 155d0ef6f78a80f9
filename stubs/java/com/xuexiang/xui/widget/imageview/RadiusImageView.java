/*
 * Stand-in for com.xuexiang.xui.widget.imageview.RadiusImageView (XUI, not served): an image view
 * clipped to a circle (riv_is_circle) or to rounded corners (riv_corner_radius).
 */
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.xuexiang.xui.R;

public class RadiusImageView extends AppCompatImageView {

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the circle and corner radius attributes are read here; the border and
        // selected-state attributes that XUI's RadiusImageView draws are ignored.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);
        boolean circle = a.getBoolean(R.styleable.RadiusImageView_riv_is_circle, false);
        float radius = a.getDimension(R.styleable.RadiusImageView_riv_corner_radius, 0);
        a.recycle();
        if (circle || radius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int w = view.getWidth(), h = view.getHeight();
                    if (circle) {
                        int d = Math.min(w, h);
                        outline.setOval((w - d) / 2, (h - d) / 2, (w + d) / 2, (h + d) / 2);
                    } else {
                        outline.setRoundRect(0, 0, w, h, radius);
                    }
                }
            });
            setClipToOutline(true);
        }
    }
}
