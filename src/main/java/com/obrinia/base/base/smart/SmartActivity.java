/*
 * Activity base for a paged list that combines a SmartRefreshLayout, a RecyclerView and a
 * PageController. initView asks the subclass for its views and adapter, then wires
 * pull-to-refresh, load-more and item clicks to abstract callbacks. Finally it builds a
 * PageController that tracks pages starting at 1 and drives the adapter, the empty view and the
 * refresh layout.
 */
package com.obrinia.base.base.smart;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.base.R;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.controller.PageController;
import com.obrinia.ui.emptyview.BaseEmptyView;
import com.obrinia.ui.emptyview.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/***
 * Title : 使用SmartRefreshLayout
 */
public abstract class SmartActivity<B extends ViewBinding, P extends BasePresenter<?>, E, A extends BaseAdapter<E>> extends BaseMvpActivity<B, P> {

    protected SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;
    protected A mAdapter;
    protected BaseEmptyView emptyView;
    protected PageController<E> pageController;

    @Override
    protected void initView() {
        // setSmartView must assign smartRefreshLayout and recyclerView, because both are used
        // right after it without a null check.
        setSmartView();
        mAdapter = getAdapter();
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onSmartRefresh());
        smartRefreshLayout.setEnableOverScrollBounce(false);
        // The listener reads pageController only when load-more fires, so building pageController
        // later in this method is fine. With the current page at 1, onSmartLoadMore gets 2.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onSmartLoadMore(pageController.getPageCurrent() + 1));
        mAdapter.setOnItemClickListener((adapter, view, position) -> onSmartItemClick(position));
        emptyView = getEmptyView();
        // A subclass may return null from getEmptyView to show no empty view. The same null is
        // then passed to the PageController.
        if (emptyView != null) {
            mAdapter.setEmptyView(emptyView);
        }

        // The primary page 1 is the page the controller starts from. The 500 passed to
        // setFinishRefreshDelay is the delay used when the refresh finishes.
        pageController = new PageController.Builder<E>()
                .setPrimaryPage(1)
                .attachAdapter(mAdapter)
                .attachEmptyView(emptyView)
                .setFinishRefreshDelay(500)
                .attachSmartRefreshLayout(smartRefreshLayout)
                .build();
    }

    protected abstract void onSmartItemClick(int position);

    protected abstract void onSmartRefresh();

    protected abstract void onSmartLoadMore(int pageCurrent);

    protected abstract void setSmartView();

    protected abstract A getAdapter();

    /**
     * Default placeholder with an image and a "no data" text. Subclasses override this to change
     * it, or return null to drop it.
     */
    protected BaseEmptyView getEmptyView() {
        return new EmptyView.Builder(mActivity)
                .setEmptySrcId(R.mipmap.ic_empty_order)
                .setEmptyText(R.string.NoData)
                .built();
    }

    /**
     * Defaults to a vertical linear list. Override this for grids or other layouts.
     */
    protected void setLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }
}
