/*
 * Checks how PageController feeds a BaseAdapter from BasePageEntity pages. A page whose number
 * equals the primary page replaces the adapter's data, and a later page is appended. The page's
 * hasNextPage decides whether load-more ends or completes. The test also checks that the attached
 * EmptyView leaves its loading state once data arrives.
 */
package com.obrinia.base.controller;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.part.BasePageEntity;
import com.obrinia.ui.R;
import com.obrinia.ui.emptyview.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Paging of the lists built on SmartActivity and SmartFragment. */
@RunWith(RobolectricTestRunner.class)
public class PageControllerTest {

    /**
     * The adapter implements LoadMoreModule so getLoadMoreModule is available. convert does
     * nothing because no rows are rendered.
     */
    static class Adapter extends BaseAdapter<String> implements LoadMoreModule {
        Adapter() {
            super(android.R.layout.simple_list_item_1, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
        }
    }

    private static BasePageEntity<String> page(int current, boolean hasNext, String... items) {
        // Only the list, the page number and the next-page flag are overridden, each returning the
        // value passed in.
        return new BasePageEntity<String>() {
            @Override
            public List<String> getList() {
                return Arrays.asList(items);
            }

            @Override
            public int getCurrentPage() {
                return current;
            }

            @Override
            public boolean hasNextPage() {
                return hasNext;
            }
        };
    }

    @Test
    public void thePrimaryPageReplacesTheListAndLaterPagesAppendUntilTheLast() {
        Context context = RuntimeEnvironment.getApplication();
        Adapter adapter = new Adapter();
        // An empty listener gives the load-more module something to call. Only its status is read.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> { });
        EmptyView emptyView = new EmptyView.Builder(context).built();
        // The view starts in loading state so the change to the no-data text can be seen.
        emptyView.showLoading();
        PageController<String> controller = new PageController.Builder<String>()
                .setPrimaryPage(1)
                .attachAdapter(adapter)
                .attachEmptyView(emptyView)
                .setFinishRefreshDelay(500)
                .attachSmartRefreshLayout(new SmartRefreshLayout(context, null))
                .build();

        // Page 1 without a next page replaces the list and sets load-more to End.
        controller.makeData(page(1, false, "a"));
        assertEquals(Arrays.asList("a"), adapter.getData());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        // once data arrived, an empty list would say "no data" instead of loading
        assertEquals(View.VISIBLE, emptyView.findViewById(R.id.tvEmpty).getVisibility());

        // Page 1 again replaces rather than appends, so "a" is dropped. Having a next page leaves
        // load-more at Complete, ready to fire again.
        controller.makeData(page(1, true, "b", "c"));
        assertEquals(Arrays.asList("b", "c"), adapter.getData());
        assertEquals(LoadMoreStatus.Complete, adapter.getLoadMoreModule().getLoadMoreStatus());

        // Page 2 is appended and becomes the current page. Without a next page, load-more ends.
        controller.makeData(page(2, false, "d"));
        assertEquals(2, controller.getPageCurrent());
        assertEquals(Arrays.asList("b", "c", "d"), adapter.getData());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }
}
