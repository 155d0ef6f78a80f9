/*
 * Custom view that draws an optional image and optional text side by side or stacked, with colors
 * and images chosen by pressed and enabled state. Attributes are read into fields, then initView
 * builds the paint, loads bitmaps, measures the text and picks a layout mode from orientation and
 * gravity. The mode holds sizes, spacing and padding copied in by updateMode; onMeasure asks it
 * for wrap sizes, and onFixFrame asks it for the text baseline and image rectangle that onDraw
 * uses. Setters that change content copy the new values into the mode again and request layout.
 */
package com.obrinia.ui.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.obrinia.ui.R;
import com.obrinia.ui.base.BaseCustomView;
import com.obrinia.ui.utils.DensityUtils;

public class ElementView extends BaseCustomView {
    private int orientation;
    private int gravity;
    private float spacing;
    private float textSize;
    private String text;
    private int normalTextColor;
    private int pressTextColor;
    private int unableTextColor;

    /**
     * Normal image; its presence alone decides whether any image is drawn.
     */
    Bitmap mNormalBitmap;
    Bitmap mPressedBitmap;
    Bitmap mUnableBitmap;
    private Drawable normalImgDrawable;
    private Drawable pressImgDrawable;
    private Drawable unableImgDrawable;

    private boolean isImgFirst;
    private int imgWidth;
    private int imgHeight;

    /**
     * Text extent from the paint; the height runs from font top to bottom, not just the glyphs.
     */
    float mTextWidth;
    float mTextHeight;

    Paint mPaint;

    /**
     * baseLineX is the text center, since the paint aligns text to the center.
     */
    float baseLineX;
    float baseLineY;
    Rect bitmapRect;

    ElementMode mode;

    public void setText(int resId) {
        setText(getResources().getString(resId));
    }

    public void setText(String text) {
        this.text = text;
        // measureText needs mPaint, which exists only after initView.
        measureText();
        updateMode();
        requestLayout();
        invalidate();
    }

    @Override
    protected int[] getAttributeSetStyleRsc() {
        return R.styleable.ElementView;
    }

    public void setNormalImgSrc(int drawableId) {
        // Keeps the current imgWidth and imgHeight and only redraws, so the image fills whatever
        // rectangle the mode already gives.
        mNormalBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        invalidate();
    }

    public void clearImage() {
        // Pressed and disabled bitmaps stay set, but onDraw skips all images while the normal one
        // is null.
        this.mNormalBitmap = null;
        this.imgWidth = 0;
        this.imgHeight = 0;
        updateMode();
        requestLayout();
        invalidate();
    }

    public ElementView(Context context) {
        super(context);
    }

    public ElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void attributeSet(TypedArray array) {
        gravity = array.getInteger(R.styleable.ElementView_android_gravity, Gravity.CENTER);
        orientation = array.getInteger(R.styleable.ElementView_android_orientation, LinearLayout.HORIZONTAL);
        spacing = array.getDimension(R.styleable.ElementView_android_spacing, 0f);
        text = array.getString(R.styleable.ElementView_android_text);

        normalImgDrawable = array.getDrawable(R.styleable.ElementView_normalImgSrc);
        pressImgDrawable = array.getDrawable(R.styleable.ElementView_pressedImgSrc);
        unableImgDrawable = array.getDrawable(R.styleable.ElementView_unableImgSrc);

        // 字号 文字颜色
        textSize = array.getDimension(R.styleable.ElementView_android_textSize, DensityUtils.sp2px(14));
        normalTextColor = array.getColor(R.styleable.ElementView_normalTextColor, getResources().getColor(R.color.black));
        pressTextColor = array.getColor(R.styleable.ElementView_pressTextColor, getResources().getColor(R.color.black));
        unableTextColor = array.getColor(R.styleable.ElementView_unableTextColor, getResources().getColor(R.color.black));

        isImgFirst = array.getBoolean(R.styleable.ElementView_isImgFirst, true);
        // The 20dp default applies only when a normal image is given; otherwise the image takes no
        // space.
        imgWidth = (int) array.getDimension(R.styleable.ElementView_imgWidth, normalImgDrawable == null ? 0 : DensityUtils.dp2px(20));
        imgHeight = (int) array.getDimension(R.styleable.ElementView_imgHeight, normalImgDrawable == null ? 0 : DensityUtils.dp2px(20));

        int imgLength = (int) array.getDimension(R.styleable.ElementView_imgLength, 0f);
        // A positive imgLength overrides both sides and makes the image square.
        if (imgLength > 0) {
            imgWidth = imgLength;
            imgHeight = imgLength;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // Under AT_MOST the mode's wrap size is used; EXACTLY and UNSPECIFIED both take the spec
        // size as given. The mode must already exist, so initView has to run first.
        int width = (widthMode == View.MeasureSpec.AT_MOST) ? mode.getWrapWidth() : widthSpecSize;
        int height = (heightMode == View.MeasureSpec.AT_MOST) ? mode.getWrapHeight() : heightSpecSize;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        // textSize comes from attributeSet, so that must have run before this.
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);

        // The image attributes must resolve to bitmap drawables, since each is cast to
        // BitmapDrawable.
        if (normalImgDrawable != null) mNormalBitmap = ((BitmapDrawable) normalImgDrawable).getBitmap();
        if (pressImgDrawable != null) mPressedBitmap = ((BitmapDrawable) pressImgDrawable).getBitmap();
        if (unableImgDrawable != null) mUnableBitmap = ((BitmapDrawable) unableImgDrawable).getBitmap();

        measureText();
        // The mode type is fixed here; orientation and gravity are not read again afterwards.
        mode = createMode();
        updateMode();
    }

    private void measureText() {
        if (!TextUtils.isEmpty(text)) {
            mTextWidth = mPaint.measureText(text);
            mTextHeight = mPaint.getFontMetrics().bottom - mPaint.getFontMetrics().top;
        }
    }

    private void updateMode() {
        // Skipped before initView, since no mode exists yet.
        if (mode == null) return;
        mode.setImgFirst(isImgFirst);
        mode.setImgHeight(imgHeight);
        mode.setImgWidth(imgWidth);
        mode.setSpacing(spacing);

        mode.setTextWidth(mTextWidth);
        mode.setTextHeight(mTextHeight);
        mode.setPaddingStart(getPaddingStart());
        mode.setPaddingEnd(getPaddingEnd());
        mode.setPaddingTop(getPaddingTop());
        mode.setPaddingBottom(getPaddingBottom());
        mode.setPaint(mPaint);
    }

    private ElementMode createMode() {
        ElementMode mode;
        if (orientation == LinearLayout.HORIZONTAL) {
            // Gravity is compared as a whole value, so combined flags such as START with
            // CENTER_VERTICAL fall through to the centered mode.
            switch (gravity) {
                case Gravity.START:
                    mode = new HorizontalStartMode();
                    break;
                case Gravity.END:
                    mode = new HorizontalEndMode();
                    break;
                case Gravity.CENTER:
                default:
                    mode = new HorizontalCenterMode();
                    break;
            }
        } else {
            switch (gravity) {
                case Gravity.TOP:
                    mode = new VerticalTopMode();
                    break;
                case Gravity.BOTTOM:
                    mode = new VerticalBottomMode();
                    break;
                case Gravity.CENTER:
                default:
                    mode = new VerticalCenterMode();
                    break;
            }
        }
        return mode;
    }

    private boolean isBothElement() {
        return mNormalBitmap != null && !TextUtils.isEmpty(text);
    }

    @Override
    protected void onFixFrame() {
        // mWidth and mHeight must reach the mode before it computes positions, because every
        // baseline and rectangle depends on them.
        mode.setWidth(mWidth);
        mode.setHeight(mHeight);
        measureText();
        baseLineX = mode.getBaseLineX();
        baseLineY = mode.getBaseLineY();
        bitmapRect = mode.getImgRect();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Without this the pressed and disabled colors and images would not show until some other
        // redraw.
        invalidate();
    }

    private int getDisplayColor() {
        int mTextColor;
        if (isEnabled()) {
            if (isPressed()) {
                // A color of 0 counts as unset, so a fully transparent pressed or disabled color
                // falls back to the normal color.
                mTextColor = pressTextColor != 0 ? pressTextColor : normalTextColor;
            } else {
                mTextColor = normalTextColor;
            }
        } else {
            mTextColor = unableTextColor != 0 ? unableTextColor : normalTextColor;
        }
        return mTextColor;
    }

    private Bitmap getDisplayBitmap() {
        Bitmap bitmap;
        if (isEnabled()) {
            if (isPressed()) {
                bitmap = mPressedBitmap != null ? mPressedBitmap : mNormalBitmap;
            } else {
                bitmap = mNormalBitmap;
            }
        } else {
            bitmap = mUnableBitmap != null ? mUnableBitmap : mNormalBitmap;
        }
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(getDisplayColor());
        if (isBothElement()) {
            // 同时绘制
            canvas.drawBitmap(getDisplayBitmap(), null, bitmapRect, mPaint);
            canvas.drawText(text, baseLineX, baseLineY, mPaint);
        } else if (mNormalBitmap != null) {
            canvas.drawBitmap(getDisplayBitmap(), null, bitmapRect, mPaint);
        } else if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, baseLineX, baseLineY, mPaint);
        }
    }
}
