/*
 * Stand-in for com.xuexiang.xui.widget.progress.CircleProgressView (XUI, not served): a ring
 * that fills clockwise from the top with the progress (0 to 100) and shows it as a percentage.
 */
package com.xuexiang.xui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint mTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mProgress;

    /**
     * The colours, stroke width and text size are fixed here and no layout attributes are read,
     * while XUI's CircleProgressView takes its styling from its layout attributes.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrack.setStyle(Paint.Style.STROKE);
        mTrack.setStrokeWidth(4 * density);
        mTrack.setColor(0xFFE3E5EA);
        mArc.set(mTrack);
        mArc.setColor(0xFF3A7BFF);
        mArc.setStrokeCap(Paint.Cap.ROUND);
        mText.setColor(0xFF121825);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(14 * density);
    }

    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mTrack.getStrokeWidth() / 2;
        float d = Math.min(getWidth(), getHeight());
        float left = (getWidth() - d) / 2 + inset, top = (getHeight() - d) / 2 + inset;
        mOval.set(left, top, left + d - 2 * inset, top + d - 2 * inset);
        canvas.drawOval(mOval, mTrack);
        canvas.drawArc(mOval, -90, 360 * mProgress / 100, false, mArc);
        float y = mOval.centerY() - (mText.descent() + mText.ascent()) / 2;
        canvas.drawText((int) mProgress + "%", mOval.centerX(), y, mText);
    }
}
