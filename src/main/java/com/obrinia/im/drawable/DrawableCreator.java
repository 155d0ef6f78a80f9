package com.obrinia.im.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The chat bubbles: rounded rectangles, light blue for the user's own messages and white with a
 * grey edge for received ones, both light enough for black text.
 */
public class DrawableCreator {
    private static final int RADIUS_DP = 8;
    private static final int ME_COLOR = 0xFFCFE2FF;
    private static final int TO_COLOR = 0xFFFFFFFF;
    private static final int TO_STROKE_COLOR = 0xFFE0E0E0;

    public static Drawable createDrawableImMe(Context context) {
        return bubble(context, ME_COLOR, ME_COLOR);
    }

    public static Drawable createDrawableImTo(Context context) {
        return bubble(context, TO_COLOR, TO_STROKE_COLOR);
    }

    private static Drawable bubble(Context context, int color, int strokeColor) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(Math.max(1, Math.round(density)), strokeColor);
        drawable.setCornerRadius(RADIUS_DP * density);
        return drawable;
    }
}
