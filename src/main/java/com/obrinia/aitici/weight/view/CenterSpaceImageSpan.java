package com.obrinia.aitici.weight.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Draws a drawable (with its bounds already set) in place of the spanned text, centred on the
 * line's text height, with extra space before and after it.
 */
public class CenterSpaceImageSpan extends ImageSpan {
    private final int leftSpace;
    private final int rightSpace;

    public CenterSpaceImageSpan(Drawable drawable, int leftSpace, int rightSpace) {
        super(drawable);
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            // keeps the line at the text's own height unless the drawable is taller
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            int textHeight = textFm.descent - textFm.ascent;
            int extra = Math.max(0, rect.height() - textHeight) / 2;
            fm.ascent = textFm.ascent - extra;
            fm.descent = textFm.descent + extra;
            fm.top = Math.min(textFm.top, fm.ascent);
            fm.bottom = Math.max(textFm.bottom, fm.descent);
        }
        return leftSpace + rect.right + rightSpace;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = y + (fm.ascent + fm.descent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x + leftSpace, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
