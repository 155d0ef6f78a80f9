/*
 * Stacks an image and a text block in one column centred on the inner width. The wrap size sums
 * padding, both heights and the spacing, and takes the wider of the two widths. Subclasses move
 * the whole column by overriding blockTop alone, because the baseline and image rect both read it.
 */
package com.obrinia.ui.element;

import android.graphics.Rect;
import android.view.Gravity;

import com.obrinia.base.utils.LViewUtils;

/**
 * Image and text stacked in one column, centred both ways. Which comes first depends on
 * isImgFirst.
 */
public class VerticalCenterMode extends ElementMode {

    @Override
    public int getWrapWidth() {
        return (int) (paddingStart + paddingEnd + Math.max(imgWidth, textWidth));
    }

    @Override
    public int getWrapHeight() {
        return (int) (paddingTop + paddingBottom + imgHeight + spacing + textHeight);
    }

    /**
     * Top edge of the image, spacing and text block.
     */
    protected float blockTop() {
        // Half of the leftover inner height goes above the block. For example, height 200,
        // paddings 10 and 10, and a block of 40+8+20=68 give 10+(180-68)/2=66. A block taller than
        // the inner area makes the leftover negative, and the block then starts above the top
        // padding.
        return paddingTop + (height - paddingTop - paddingBottom - (imgHeight + spacing + textHeight)) / 2;
    }

    @Override
    public float getBaseLineX() {
        return paddingStart + (width - paddingStart - paddingEnd) / 2f;
    }

    @Override
    public float getBaseLineY() {
        float textTop = isImgFirst ? blockTop() + imgHeight + spacing : blockTop();
        return LViewUtils.getBaseLineY(paint, Gravity.CENTER_VERTICAL, textTop, textTop + textHeight, 0);
    }

    @Override
    public Rect getImgRect() {
        int top = (int) (isImgFirst ? blockTop() : blockTop() + textHeight + spacing);
        int left = (int) (getBaseLineX() - imgWidth / 2f);
        return new Rect(left, top, left + imgWidth, top + imgHeight);
    }
}
