/*
 * Layout mode that centers image and text as one horizontal group within the padded width, with
 * the image before or after the text. Wrap width is padding plus text, image and spacing, and wrap
 * height is padding plus the taller of image and text.
 */
package com.obrinia.ui.element;

import android.graphics.Rect;
import android.view.Gravity;

import com.obrinia.base.utils.LViewUtils;

public class HorizontalCenterMode extends ElementMode {

    @Override
    public int getWrapWidth() {
        int wrapWidth = (int) (paddingStart + paddingEnd + textWidth + imgWidth + spacing);
        return wrapWidth;
    }

    @Override
    public int getWrapHeight() {
        int wrapHeight = (int) (paddingTop + paddingBottom + Math.max(imgHeight, textHeight));
        return wrapHeight;
    }

    @Override
    public float getBaseLineX() {
        float baseLineX = 0;

        if (isImgFirst) {
            // 图片居中的baseX + 图片长度 + 间隙
            baseLineX = imgWidth + spacing + paddingStart + (width - paddingStart - paddingEnd - (imgWidth + spacing + textWidth)) / 2;
        } else {
            // 图片居中的baseX
            baseLineX = paddingStart + (width - paddingStart - paddingEnd - (imgWidth + spacing + textWidth)) / 2;
        }

        // 文本起点 + 文本宽度的一半
        return baseLineX + textWidth / 2;
    }

    @Override
    public float getBaseLineY() {
        // 垂直居中
        return LViewUtils.getBaseLineY(paint, Gravity.CENTER_VERTICAL, paddingTop, height - paddingBottom, 0);
    }

    @Override
    public Rect getImgRect() {
        // 画图区域
        Rect bitmapRect = new Rect();

        // top
        bitmapRect.top = paddingTop + (height - paddingTop - paddingBottom - imgHeight) / 2;

        // bottom
        bitmapRect.bottom = bitmapRect.top + imgHeight;

        // left
        int startX;
        if (isImgFirst) {
            startX = (int) (paddingStart + (width - paddingStart - paddingEnd - (imgWidth + textWidth + spacing)) / 2f);
        } else {
            // With the text first, the image starts after the text and spacing; with the numbers
            // above the text starts at 62.5, so the image starts at (int) 117.5, which is 117.
            startX = (int) (paddingStart + (width - paddingStart - paddingEnd - (imgWidth + textWidth + spacing)) / 2f + textWidth + spacing);
        }

        bitmapRect.left = startX;
        // right
        bitmapRect.right = bitmapRect.left + imgWidth;
        // Built fresh on each call; ElementView keeps it from onFixFrame.
        return bitmapRect;
    }
}
