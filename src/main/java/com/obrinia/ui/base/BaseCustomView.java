package com.obrinia.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base for self-drawn views: reads the view's styleable, then builds it, and hands each laid-out
 * size to onFixFrame.
 */
public abstract class BaseCustomView extends View {

    protected int mWidth;
    protected int mHeight;

    public BaseCustomView(Context context) {
        this(context, null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before the subclass's field initialisers, so subclasses declare fields without
        // them.
        TypedArray array = context.obtainStyledAttributes(attrs, getAttributeSetStyleRsc());
        attributeSet(array);
        array.recycle();
        initView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass, not only size changes, since new text moves the content too.
        mWidth = getWidth();
        mHeight = getHeight();
        onFixFrame();
    }

    protected abstract int[] getAttributeSetStyleRsc();

    protected abstract void attributeSet(TypedArray array);

    protected abstract void initView();

    /**
     * Positions the content for the size in mWidth and mHeight.
     */
    protected abstract void onFixFrame();
}
