/*
 * Part of the FlycoTabLayout stand-in (not served): a row of equal tabs with a line under the
 * current one, shared by SlidingTabLayout and CommonTabLayout.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class TabStrip extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF121825;
    private static final int NORMAL_COLOR = 0xFF9FA4B0;

    private final Paint mIndicator = new Paint();
    private final float mIndicatorHeight;
    private int mCurrentTab;

    /**
     * The AttributeSet goes only to LinearLayout, so the tab colours, text size and indicator
     * height stay fixed. FlycoTabLayout reads these from its tl_ attributes.
     */
    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicator.setColor(SELECTED_COLOR);
        mIndicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    void addTabs(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** Marks the tab at current as the current one. */
    void updateTabs(int current) {
        mCurrentTab = current;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == current ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setSelected(i == current);
        }
        invalidate();
    }

    abstract void onTabClick(int position);

    public int getCurrentTab() {
        return mCurrentTab;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(mCurrentTab);
        if (tab != null) {
            float inset = tab.getWidth() / 4f;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - mIndicatorHeight, tab.getRight() - inset, getHeight(), mIndicator);
        }
    }
}
