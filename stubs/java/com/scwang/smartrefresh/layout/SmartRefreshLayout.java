/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout 1.x (not served), built on
 * AndroidX's SwipeRefreshLayout around its one content view: pulling the content down (or
 * autoRefresh) shows the spinner and calls the refresh listener until finishRefresh. With load
 * more enabled, dragging up at the end of the content calls the load-more listener once until
 * finishLoadMore. There is no over-scroll bounce.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private final int mTouchSlop;
    // named in full: SwipeRefreshLayout.OnRefreshListener would hide an import
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mLoading;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                setRefreshing(false);
            }
        });
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /** Also turns load more on. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = true;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** Kept for the callers; this layout never bounces. */
    public void setEnableOverScrollBounce(boolean enabled) {
    }

    /** Shows the spinner and calls the refresh listener now. */
    public boolean autoRefresh() {
        setRefreshing(true);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishRefresh(int delayed) {
        new Handler(Looper.getMainLooper()).postDelayed(this::finishRefresh, delayed);
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mEnableLoadMore && !mLoading
                && mLoadMoreListener != null && mDownY - ev.getY() > mTouchSlop && getChildCount() > 1
                // the spinner is the first child, the content the last
                && !getChildAt(getChildCount() - 1).canScrollVertically(1)) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
