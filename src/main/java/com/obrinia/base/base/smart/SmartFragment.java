/*
 * Fragment version of the paged-list base: it links SmartRefreshLayout, RecyclerView, adapter and
 * PageController the same way inside initView. Unlike the activity version, it puts the empty view
 * into its loading state before attaching it. As a result, the list shows a loading placeholder
 * until the first data arrives.
 */
package com.obrinia.base.base.smart;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.base.R;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.base.mvp.BaseMvpFragment;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.controller.PageController;
import com.obrinia.ui.emptyview.BaseEmptyView;
import com.obrinia.ui.emptyview.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/***
 * Title : 使用SmartRefreshLayout
 */
public abstract class SmartFragment<B extends ViewBinding, P extends BasePresenter<?>, E, A extends BaseAdapter<E>> extends BaseMvpFragment<B, P> {

    protected SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;

    protected A mAdapter;
    protected BaseEmptyView emptyView;
    protected PageController<E> pageController;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // setSmartView must assign smartRefreshLayout and recyclerView from the inflated layout
        // before anything below reads them.
        setSmartView();
        mAdapter = getAdapter();
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onSmartRefresh());
        //取消越界回弹动画
        smartRefreshLayout.setEnableOverScrollBounce(false);
        // pageController is read lazily when load-more fires, so it already exists by then. The
        // callback gets the next page, for example 3 when page 2 is current.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onSmartLoadMore(pageController.getPageCurrent() + 1));
        mAdapter.setOnItemClickListener((adapter, view1, position) -> onSmartItemClick(position));
        emptyView = getEmptyView();
        // A null from getEmptyView skips the placeholder entirely. The same null is passed on to
        // the PageController.
        if (emptyView != null) {
            // The empty view starts in its loading state, so the list shows a loading placeholder
            // until the first data arrives.
            emptyView.showLoading();
            mAdapter.setEmptyView(emptyView);
        }

        // Paging starts at page 1, and a 500 finish-refresh delay is passed to the controller.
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
     * Default placeholder image and "no data" text. Override this to customise it, or return null
     * for none.
     */
    protected BaseEmptyView getEmptyView() {
        return new EmptyView.Builder(mActivity)
                .setEmptySrcId(R.mipmap.ic_empty_order)
                .setEmptyText(R.string.NoData)
                .built();
    }

    protected void setLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }
}
