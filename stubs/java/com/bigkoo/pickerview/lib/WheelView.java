/*
 * Stand-in for com.bigkoo.pickerview.lib.WheelView (Android-PickerView 3.x, not served): a
 * vertical wheel of items, five rows high. Dragging, flinging or tapping a row turns it; it
 * always stops on a row, puts that row between the two lines in the middle and tells the
 * listener its index. A cyclic wheel follows the last item with the first.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final float mItemHeight;
    private final OverScroller mScroller;
    private final GestureDetector mGestures;
    private ArrayWheelAdapter<?> mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic = true;
    /** How far the wheel has turned, in pixels: row i is centred at i * mItemHeight. */
    private float mOffset;
    private boolean mFlinging;
    private boolean mSettling;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size, colours and centred text are fixed here. The AttributeSet reaches only View,
        // while the library's WheelView styles itself from its own attributes in that set.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFD5D7DD);
        mLinePaint.setStrokeWidth(Math.max(1, textSize / 18));
        mItemHeight = textSize * 2.4f;
        mScroller = new OverScroller(context);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                mFlinging = false;
                mSettling = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mOffset = clamp(mOffset + dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int count = count();
                int min = mCyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = mCyclic ? Integer.MAX_VALUE / 2 : (int) ((count - 1) * mItemHeight);
                mFlinging = true;
                mScroller.fling(0, (int) mOffset, 0, (int) -vy, 0, 0, min, max);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                snapTo(clamp(mOffset + e.getY() - getHeight() / 2f));
                return true;
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        mScroller.forceFinished(true);
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        mOffset = clamp(mOffset);
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float clamp(float offset) {
        return mCyclic ? offset : Math.max(0, Math.min(offset, Math.max(0, count() - 1) * mItemHeight));
    }

    private void snapTo(float offset) {
        float target = Math.round(offset / mItemHeight) * mItemHeight;
        mFlinging = false;
        mSettling = true;
        mScroller.startScroll(0, (int) mOffset, 0, (int) (target - mOffset));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            snapTo(mOffset);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            invalidate();
        } else if (mFlinging) {
            snapTo(mOffset);
        } else if (mSettling) {
            mSettling = false;
            if (count() > 0 && mListener != null) mListener.onItemSelected(indexAt(mOffset));
        }
    }

    private int indexAt(float offset) {
        int index = Math.round(offset / mItemHeight) % count();
        return index < 0 ? index + count() : index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mItemHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getHeight() / 2f;
        canvas.drawLine(0, centreY - mItemHeight / 2, getWidth(), centreY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centreY + mItemHeight / 2, getWidth(), centreY + mItemHeight / 2, mLinePaint);
        int count = count();
        if (count == 0) return;
        int centre = Math.round(mOffset / mItemHeight);
        float baseline = -(mTextPaint.descent() + mTextPaint.ascent()) / 2;
        for (int row = centre - VISIBLE_ROWS / 2 - 1; row <= centre + VISIBLE_ROWS / 2 + 1; row++) {
            if (!mCyclic && (row < 0 || row >= count)) continue;
            float y = centreY + row * mItemHeight - mOffset;
            mTextPaint.setColor(row == centre ? 0xFF121825 : 0xFF9FA4B0);
            canvas.drawText(String.valueOf(mAdapter.getItem(indexAt(row * mItemHeight))), getWidth() / 2f, y + baseline, mTextPaint);
        }
    }
}
