package com.obrinia.base.controller;

import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.part.BasePageEntity;
import com.obrinia.ui.emptyview.BaseEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Puts the pages of a paged list into its adapter: the primary page replaces the list and ends the
 * pull-down refresh, later pages are appended and end the load-more.
 */
public class PageController<E> {

    private int primaryPage;
    private int pageCurrent;
    private int finishRefreshDelay;
    private BaseAdapter<E> adapter;
    private BaseEmptyView emptyView;
    private SmartRefreshLayout smartRefreshLayout;

    private PageController() {
    }

    /**
     * The page of the last data put in; the primary page before any.
     */
    public int getPageCurrent() {
        return pageCurrent;
    }

    public void makeData(BasePageEntity<E> page) {
        pageCurrent = page.getCurrentPage();
        List<E> list = page.getList();
        if (pageCurrent == primaryPage) {
            adapter.setList(list);
            smartRefreshLayout.finishRefresh(finishRefreshDelay);
        } else if (list != null) {
            adapter.addData(list);
        }
        if (page.hasNextPage()) {
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd(false);
        }
        // Data has arrived, so an empty list now means "no data" rather than "loading".
        if (emptyView != null) {
            emptyView.showEmpty();
        }
    }

    public static class Builder<E> {
        private final PageController<E> controller = new PageController<>();

        public Builder<E> setPrimaryPage(int primaryPage) {
            controller.primaryPage = primaryPage;
            controller.pageCurrent = primaryPage;
            return this;
        }

        public Builder<E> attachAdapter(BaseAdapter<E> adapter) {
            controller.adapter = adapter;
            return this;
        }

        /**
         * May be null: the list then has no empty view to switch.
         */
        public Builder<E> attachEmptyView(BaseEmptyView emptyView) {
            controller.emptyView = emptyView;
            return this;
        }

        public Builder<E> setFinishRefreshDelay(int delay) {
            controller.finishRefreshDelay = delay;
            return this;
        }

        public Builder<E> attachSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
            controller.smartRefreshLayout = smartRefreshLayout;
            return this;
        }

        public PageController<E> build() {
            return controller;
        }
    }
}
