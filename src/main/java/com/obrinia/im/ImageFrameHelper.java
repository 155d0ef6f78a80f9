/*
 * Works out the on-screen size for a picture preview from its real width and height. The size is
 * first scaled to fit the maximum box while keeping its shape. A result that is too tall for its
 * width is then widened, and a result below the minimum on either side becomes the minimum box. A
 * zero dimension skips all of this and gives a fixed square. The setters change the box limits
 * used by later compute calls.
 */
package com.obrinia.im;

import com.obrinia.ui.utils.DensityUtils;

/**
 * 图片预览工具 （微信原则和宽度最小限制）
 */
public class ImageFrameHelper {

    /** 最大宽度 */
    float maxWidth = 600f;
    /** 最大高度 */
    float maxHeight = 600f;
    /** 最小宽度 */
    float minWidth = 300f;
    /** 最小高度 */
    float minHeight = 300f;
    /** 高/宽最大比例 */
    float maxHeight2widthRate = 1.58f;

    public float[] compute(float width, float height) {
        float[] result = new float[2];
        if (width == 0 || height == 0) {
            // The fallback is 150 density-independent pixels converted to real pixels and
            // truncated, for example 450 at a density of 3.
            result [0] = result [1] = (int)(150 * DensityUtils.getDisplayMetrics().density);
        } else {
            // 图片的宽高比
            float widthHeightRadio = width / height;
            // 比较最大宽高比
            float maxWidthHeightRadio = maxWidth / maxHeight;

            // With the default 600x600 box the limit ratio is 1, so a 1200x800 picture counts as
            // wide and becomes 600x400.
            if (widthHeightRadio > maxWidthHeightRadio) { // 宽 图
                if (width <= maxWidth) {
                    result[0] = width;
                    result[1] = height;
                } else {
                    result[0] = maxWidth;
                    result[1] = maxWidth * height / width;
                }
            } else { // 高图
                // A 400x2000 picture takes this branch and becomes 120x600.
                if (height <= maxHeight) {
                    result[1] = height;
                    result[0] = width;
                } else {
                    result [0] = maxHeight * width / height;
                    result [1] = maxHeight;
                }
            }
            // That 120x600 result has a ratio of 5, above 1.58, so the width grows to about 379.7
            // and the height stays 600.
            if ((result [1] / result [0]) > maxHeight2widthRate) {
                // 超长图
                result [0] = (result [1] / maxHeight2widthRate);
            }
            // Either side below the minimum replaces both sides with the minimum box, so a 600x100
            // result ends up as a 300x300 square and loses its shape.
            if ((result [0] < minWidth) || (result [1] < minHeight)) {
                // 超窄图，超矮图
                result [0] = minWidth;
                result [1] = minHeight;
            }
        }

        return result;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    public void setMinHeight(float minHeight) {
        this.minHeight = minHeight;
    }
}
