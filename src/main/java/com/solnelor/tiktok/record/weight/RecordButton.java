/*
 * A round record button view that draws a filled pink disc inside a white ring, with a play or
 * pause icon in the middle. Each click flips the recording flag, starts one of two animators and
 * tells an optional listener. Each animator shrinks the shown icon to nothing over its first half
 * and grows the other icon over its second half, redrawing on every frame. Centre, icon rectangle
 * and bitmaps are set up once, on the first draw, and reused after that.
 */
package com.solnelor.tiktok.record.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.solnelor.tiktok.R;
import com.obrinia.ui.utils.DensityUtils;

public class RecordButton extends View implements View.OnClickListener {

    final long ANIMATOR_DURATION_CHANGE = 136;
    Paint mPaint;
    int mWidth, mHeight;
    ValueAnimator playAnimator, pauseAnimator;
    final int imgLength = DensityUtils.dp2px(24);
    /**
     * Current side lengths in pixels of the play and pause icons; the view starts with the play
     * icon at full size and the pause icon hidden.
     */
    int playLength = imgLength, pauseLength = 0;
    int centerX, centerY;
    Bitmap playBitmap, pauseBitmap;
    int offsetX;
    Rect imgRect;
    boolean isRecording = false;
    boolean isInitLength = false;

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        initAnimator();
        setOnClickListener(this);
    }

    private void initAnimator() {
        playAnimator = ValueAnimator.ofFloat(0f, 1f);
        playAnimator.setDuration(ANIMATOR_DURATION_CHANGE);
        playAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value < 0.5f) {
                    // For example, value 0.25 gives playLength = imgLength * 0.25 * 2, half size,
                    // and value 0.75 gives pauseLength at half size. At most one length is
                    // nonzero, so only one icon is drawn at a time.
                    playLength = (int) (imgLength * (0.5 - value) * 2);
                    pauseLength = 0;
                } else {
                    playLength = 0;
                    pauseLength = (int) (imgLength * (value - 0.5) * 2);
                }
                invalidate();
            }
        });

        pauseAnimator = ValueAnimator.ofFloat(0f, 1f);
        pauseAnimator.setDuration(ANIMATOR_DURATION_CHANGE);
        pauseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value < 0.5f) {
                    pauseLength = (int) (imgLength * (0.5 - value) * 2);
                    playLength = 0;
                } else {
                    pauseLength = 0;
                    playLength = (int) (imgLength * (value - 0.5) * 2);
                }
                invalidate();
            }
        });

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size measured on the first draw is kept for the rest of the view's life, because
        // initLength only runs once.
        initLength();
        if (mPaint == null || mWidth == 0) {
            return;
        }

        final int radius = DensityUtils.dp2px(32);
        final int strokeWidth = DensityUtils.dp2px(5);
        // The ring's radius is the disc radius plus a 3dp gap plus half the stroke, so the inner
        // edge of the stroke sits 3dp outside the disc.
        final int strokeRadius = DensityUtils.dp2px(3) + radius + strokeWidth / 2;
        mPaint.setColor(getResources().getColor(R.color.color_pink));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, mPaint);

        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(DensityUtils.dp2px(5));
        canvas.drawCircle(centerX, centerY, strokeRadius, mPaint);

        if (playLength > 0) {
            // Half the length is passed because resetImageRect expects a half side. The play icon
            // is shifted right by offsetX, while the pause icon stays centred.
            resetImageRect(playLength / 2, offsetX);
            canvas.drawBitmap(playBitmap, null, imgRect, mPaint);
        }
        if (pauseLength > 0) {
            resetImageRect(pauseLength / 2, 0);
            canvas.drawBitmap(pauseBitmap, null, imgRect, mPaint);
        }
    }

    /**
     * Reuses imgRect for a square of side 2 * size around the centre, moved sideways by offset.
     * initLength must run first, or imgRect is null.
     */
    void resetImageRect(int size, int offset) {
        imgRect.set(centerX - size + offset,
                centerY - size,
                centerX + size + offset,
                centerY + size);
    }

    private void initLength() {
        if (!isInitLength) {
            isInitLength = true;
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();
            offsetX = DensityUtils.dp2px(2);
            centerX = mWidth / 2;
            centerY = mHeight / 2;
            imgRect = new Rect(centerX - imgLength / 2,
                    centerY - imgLength / 2,
                    centerX + imgLength / 2,
                    centerY + imgLength / 2);
            playBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_record_play);
            pauseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_record_pause);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while either transition runs, so the flag, the listener calls and the
        // icon shown cannot fall out of step.
        if (playAnimator.isRunning() || pauseAnimator.isRunning()) {
            return;
        }
        // The flag flips as soon as the animation starts, not when it ends.
        if (isRecording) {
            pauseAnimator.start();
            isRecording = false;
            if (listener != null) {
                listener.onPause();
            }
        } else {
            playAnimator.start();
            isRecording = true;
            if (listener != null) {
                listener.onStartPlay();
            }
        }
    }

    /**
     * Optional. While it is null, clicks only animate the icon.
     */
    RecordButtonListener listener;

    public void setButtonListener(RecordButtonListener listener) {
        this.listener = listener;
    }

    public interface RecordButtonListener {
        void onStartPlay();

        void onPause();
    }
}
