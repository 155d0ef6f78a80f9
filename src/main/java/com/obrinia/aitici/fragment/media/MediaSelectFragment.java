/*
 * Shows one media type as a paged three-column grid, filtered by a single-select tag row, and lets
 * the user tick items into a map handed in by its creator. Each resume records the selected tag,
 * then asks the presenter for labels; reqLabelListSuccess rebuilds the tag row and restores that
 * selection. Tag clicks, pull-to-refresh and upload events reload page 1 through reqMediaList,
 * load-more asks for the next page, and reqMediaPageSuccess either replaces or appends the grid
 * data. Clicking an item opens an image browser or video player; clicking its check view toggles
 * it in selectedModels.
 */
package com.obrinia.aitici.fragment.media;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.FragmentMediaSelectBinding;
import com.obrinia.aitici.event.UploadMediaEvent;
import com.obrinia.aitici.http.surpport.PageBean;
import com.obrinia.aitici.ui.presenter.MediaPresenter;
import com.obrinia.aitici.ui.view.MediaView;
import com.obrinia.aitici.weight.adapter.MediaSelectAdapter;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.aitici.weight.view.MediaSelectEmptyView;
import com.obrinia.base.base.mvp.BaseMvpFragment;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.common.browser.ImageBrowseActivity;
import com.obrinia.common.video.VideoPlayActivity;
import com.obrinia.flow.TagFlowAdapter;
import com.obrinia.ui.behavior.GridLayoutItemDecoration;
import com.google.common.collect.Lists;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaSelectFragment extends BaseMvpFragment<FragmentMediaSelectBinding, MediaPresenter>
        implements MediaView {

    MediaType mMediaType;
    MediaSelectAdapter mAdapter;
    List<ItemTabBean> mTabList = Lists.newArrayList();
    TagFlowAdapter mFlowAdapter;

    /**
     * Last page accepted into the adapter; -1 until page 1 arrives, so load-more asks for
     * pageCurrent + 1 and any non-consecutive page is dropped.
     */
    int pageCurrent = -1;

    // 选择的模版Pick Template Tab Record
    ItemTabBean selectItemTabRecord;
    /**
     * Keyed by MediaModel id; the same map reference goes to the adapter, so toggles made here are
     * what it draws as checked and what the creator sees.
     */
    HashMap<Long, MediaModel> selectedModels;
    /**
     * Skips recording the tag on the first resume, when the tag row has not been built yet.
     */
    boolean isFirstFlag = true;

    public MediaSelectFragment(MediaType mediaType, HashMap<Long, MediaModel> selectedModels) {
        this.mMediaType = mediaType;
        this.selectedModels = selectedModels;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initRecyclerView();
        // With no tag selected yet, this first request sends typeId 0.
        reqMediaList(1);
    }

    private void initRecyclerView() {
        mAdapter = new MediaSelectAdapter(null, mMediaType, selectedModels);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        mBinding.recyclerView.setLayoutManager(layoutManager);

        int hItemSpacing = 15;
        int firstTopSpacing = 28;
        int restHeightSpacing = 15;
        int marginVer = 5;

        mBinding.recyclerView.addItemDecoration(new GridLayoutItemDecoration(3,
                hItemSpacing, firstTopSpacing, restHeightSpacing, marginVer));

        MediaSelectEmptyView emptyView = new MediaSelectEmptyView(mActivity);
        mAdapter.setEmptyView(emptyView);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Disables change animations, so notifyItemChanged after a check toggle just redraws the
        // cell.
        mBinding.recyclerView.setItemAnimator(null);

        // 基础属性设置
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> reqMediaList(1));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> reqMediaList(pageCurrent + 1));

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            switch (mMediaType) {
                case IMAGE:
                    // The browser receives the URLs of all loaded items plus the clicked index, so
                    // it can page across them.
                    List<String> urls = mPresenter.createImageList(mAdapter.getData());
                    ImageBrowseActivity.actionStart(mActivity, urls, i, true);
                    break;
                case VIDEO:
                    // The size is shown with an "M" suffix, e.g. 12.5 becomes "12.5M".
                    VideoPlayActivity.actionStart(mActivity,
                            mAdapter.getData().get(i).getSourceUrl(),
                            String.format("%sM", mAdapter.getData().get(i).getSourceSize())
                    );
                    break;
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.evCheck) {
                onItemCheckChanged(i);
            }
        });
    }

    /**
     * 勾选发生变化，触发的逻辑
     */
    private void onItemCheckChanged(int i) {
        // Toggle: an id already in the map is removed, otherwise the item is added; only this row
        // is redrawn.
        MediaModel model = mAdapter.getData().get(i);
        if (selectedModels.containsKey(model.getId())) {
            selectedModels.remove(model.getId());
        } else {
            selectedModels.put(model.getId(), mAdapter.getData().get(i));
        }
        mAdapter.notifyItemChanged(i);
    }

    private void initTagLayout(List<ItemTabBean> list) {
        // The tag row is hidden when the label list is null or empty.
        mBinding.tagFlowLayout.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        List<String> newList = mPresenter.createTabListData(list);

        // 初始化选项卡
        mFlowAdapter = new TagFlowAdapter(mActivity, newList);
        // Runs before setAdapter so the restored selection is applied when the tags are bound.
        setSelectedList();       // 初始化默认的选择
        // Together these keep at most one tag selected and still report a click on the
        // already-selected tag.
        mBinding.tagFlowLayout.setMaxSelectCount(1);
        mBinding.tagFlowLayout.setLastClickAble(true);
        mBinding.tagFlowLayout.setAdapter(mFlowAdapter);

        mBinding.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Both deselecting (size 0) and selecting (size 1) reload, since reqMediaList
                // reads the current selection for typeId.
                if (mBinding.tagFlowLayout.getSelectedList().size() == 0) {
                    mBinding.smartRefreshLayout.autoRefresh();
                }

                if (mBinding.tagFlowLayout.getSelectedList().size() == 1) {
                    mBinding.smartRefreshLayout.autoRefresh();
                }
                return false;
            }

            @Override
            public boolean onTagLastClick() {
                return false;
            }
        });

        mFlowAdapter.notifyDataChanged();
    }

    /**
     * 设置默认的选择
     */
    private void setSelectedList() {
        // Without a saved record nothing is preselected; a saved tag missing from the new list
        // (index -1) is also ignored.
        if (selectItemTabRecord != null) {
            int i = getPreIndex(selectItemTabRecord);
            if (i >= 0) {
                mFlowAdapter.setSelectedList(new int[]{i});
            }
        }
    }

    /**
     * 获取之前模板在列表中的索引  Get Last Pick Tab Index
     *
     * @param record 之前选中的TabBean 在列表中保存
     * @return 在列表中的索引，找不到时为-1
     */
    private int getPreIndex(ItemTabBean record) {
        // Matches by id; for a null record it looks for the tab with id 0.
        if (record != null) {
            // 空的id 为0
            for (int i = 0; i < mTabList.size(); i++) {
                if (record.getId() == mTabList.get(i).getId()) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < mTabList.size(); i++) {
                if (mTabList.get(i).getId() == 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    private ItemTabBean getSelectItemTabBean() {
        if (mTabList != null) {
            // Returns the tab for the first in-range selected index, or null when nothing is
            // selected.
            Set<Integer> selectedList = mBinding.tagFlowLayout.getSelectedList();
            if (selectedList == null || selectedList.isEmpty()) {
                return null;
            }

            for (Integer integer : selectedList) {
                if (integer >= 0 && integer < mTabList.size()) {
                    return mTabList.get(integer);
                }
            }
        }
        return null;
    }

    @Override
    public void reqLabelListSuccess(List<ItemTabBean> list) {
        // The list is replaced before the layout is rebuilt because getPreIndex and
        // getSelectItemTabBean index into mTabList.
        mTabList = list;
        initTagLayout(list);
    }

    @Override
    public void reqMediaPageSuccess(PageBean<MediaModel> pageBean) {
        if (pageBean == null) {
            return;
        }

        // Page 1 replaces the grid; later pages are appended only when they follow pageCurrent,
        // e.g. with pageCurrent 2, page 3 is added and a repeated page 2 is skipped.
        int currentPage = pageBean.getCurrentPage();
        if (currentPage == 1) {
            pageCurrent = currentPage;
            mAdapter.setNewInstance(pageBean.getList());
            mBinding.smartRefreshLayout.finishRefresh(500);
            // Ends load-more right away when page 1 is also the last page.
            if (!pageBean.hasNextPage()) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            if (pageBean.getList() != null && pageBean.getList().size() > 0) {
                if (currentPage == pageCurrent + 1) {
                    mAdapter.getData().addAll(pageBean.getList());
                    mAdapter.notifyDataSetChanged();
                    pageCurrent = currentPage;
                }
            }

            // The load-more state is updated even if the page was empty or skipped, so the loading
            // footer never stays open.
            if (pageBean.hasNextPage()) {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void fileDownloadStart() {

    }

    @Override
    public void fileExist(MediaModel model) {

    }

    @Override
    public void onDownloadProgress(int progress) {

    }

    @Override
    public void onDownloadCompleted(String filePath) {

    }

    @Override
    public void onDownloadError() {

    }


    /**
     * Remembers the current tag before the label list is refetched, so the rebuilt tag row can
     * reselect it.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 重新显示时记住当前选中的标签，再重新请求标签列表
        if (!isFirstFlag) {
            if(mBinding != null){
                selectItemTabRecord = getSelectItemTabBean();
            }
        } else {
            isFirstFlag = false;
        }

        mPresenter.reqLabelList();
    }

    void reqMediaList(int pageCurrent) {

        // 刷新，请求数据
        ItemTabBean tabBean = getSelectItemTabBean();

        // Sends page size 10; with no tag the typeId is 0.
        MapParamsBuilder builder = new MapParamsBuilder().put("currentPage", pageCurrent)
                .put("pageSize", 10)
                // 1-视频，2-录音，3-图片
                .put("sourceType", mMediaType == MediaType.VIDEO ? 1 : (mMediaType == MediaType.IMAGE ? 3 : 2))
                .put("typeId", tabBean == null ? 0 : tabBean.getId());
        mPresenter.reqMediaPage(builder.get());
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * After an upload the grid reloads from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(UploadMediaEvent event) {
        reqMediaList(1);
    }
}
