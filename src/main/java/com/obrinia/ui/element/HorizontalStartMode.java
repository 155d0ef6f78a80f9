package com.obrinia.ui.element;

import android.graphics.Rect;

/**
 * Image and text in one row that starts at the start padding; vertically centred.
 */
public class HorizontalStartMode extends HorizontalCenterMode {

    /**
     * Left edge of the image, spacing and text block.
     */
    protected float blockLeft() {
        return paddingStart;
    }

    @Override
    public float getBaseLineX() {
        float textLeft = isImgFirst ? blockLeft() + imgWidth + spacing : blockLeft();
        return textLeft + textWidth / 2;
    }

    @Override
    public Rect getImgRect() {
        // The centre mode's rect keeps the vertical placement; only the left edge moves.
        Rect rect = super.getImgRect();
        rect.offsetTo((int) (isImgFirst ? blockLeft() : blockLeft() + textWidth + spacing), rect.top);
        return rect;
    }
}
