/*
 * Small TextView and Paint helpers for strike-through or underlined text and for placing a text
 * baseline inside a vertical band.
 */
package com.obrinia.base.utils;

import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

public class LViewUtils {

    public static void setTextViewMiddleLine(TextView textView) {
        // setFlags replaces all existing paint flags with these two, so calling
        // setTextViewUnderLine afterwards removes the strike-through.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static void setTextViewUnderLine(TextView textView) {
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 获取文字要居中的 baseLine 高
     * @param topY 顶部边线
     * @param bottomY 底部边线
     * @param offset 偏移 有些图片有透明样式占位 则根据图片调节 可为0
     * @return baseLineY
     */
    public static float getBaseLineY(Paint paint,int gravity, float topY, float bottomY,int offset) {
        // FontMetrics top and ascent are negative, being above the baseline, while descent and
        // bottom are positive.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float space = bottomY - topY;
        float baseLineY = 0;
        final float top = fontMetrics.top;//为基线到字体上边框的距离
        final float ascent = fontMetrics.ascent;//为基线到字符上边框的距离
        final float descent = fontMetrics.descent;//为基线到字符下边框的距离
        final float bottom = fontMetrics.bottom;//为基线到字体下边框的距离

        if (gravity == Gravity.BOTTOM) {
            baseLineY = space - descent;
        } else if (gravity == Gravity.TOP) {
            baseLineY = -ascent;
        } else if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
            // This centers the font box between top and bottom metrics. For example, top -20,
            // bottom 5 and a band from 0 to 100 give 50 + 10 - 2.5 = 57.5.
            baseLineY = (space) / 2f - top / 2f - bottom / 2f;
        }
        // Gravity is compared for equality, so combined values such as CENTER_VERTICAL | LEFT
        // match no branch and return topY + offset.
        return topY + baseLineY + offset;
    }
}
