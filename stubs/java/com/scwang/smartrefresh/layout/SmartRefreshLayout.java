/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout 1.x (not served), built on
 * AndroidX's SwipeRefreshLayout around its one content view: pulling the content down (or
 * autoRefresh) shows the spinner and calls the refresh listener until finishRefresh. There is no
 * load more and no over-scroll bounce.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    // named in full: SwipeRefreshLayout.OnRefreshListener would hide an import
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    /** Kept for the callers; this layout never loads more. */
    public void setEnableLoadMore(boolean enabled) {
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
}
