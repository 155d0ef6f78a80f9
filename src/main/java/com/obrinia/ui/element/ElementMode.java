package com.obrinia.ui.element;

import android.graphics.Paint;
import android.graphics.Rect;

import lombok.Setter;

/**
 * Places ElementView's image and text: the wrap size, the text's centre baseline point and the
 * image rect, for the sizes ElementView hands in through the setters.
 */
@Setter
public abstract class ElementMode {
    protected int paddingStart;
    protected int paddingEnd;
    protected int paddingTop;
    protected int paddingBottom;
    protected int imgWidth;
    protected int imgHeight;
    protected int width;
    protected int height;
    protected float spacing;
    protected float textWidth;
    protected float textHeight;
    protected boolean isImgFirst;
    protected Paint paint;

    public abstract int getWrapWidth();

    public abstract int getWrapHeight();

    /**
     * x of the text's centre; the paint draws centre-aligned.
     */
    public abstract float getBaseLineX();

    public abstract float getBaseLineY();

    public abstract Rect getImgRect();
}
