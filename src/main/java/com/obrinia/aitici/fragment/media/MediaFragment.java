/*
 * Shows one media type (video, audio or image) as a paged three-column grid, filtered by a
 * single-select tag row. initView reads the type from the arguments, builds the grid and requests
 * page 1; the presenter answers through reqMediaPageSuccess, which either replaces or appends
 * items and keeps pageCurrent in step. Each onResume first records the selected tag and then
 * reloads the tag list; reqLabelListSuccess rebuilds the tag row and restores that selection by
 * id. A download asks for the IO permission, hands off to the presenter, and is then driven by the
 * progress callbacks that run a dialog. EventBus events posted elsewhere either reload page 1 or
 * refresh the default-home marker.
 */
package com.obrinia.aitici.fragment.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.AppSetting;
import com.obrinia.aitici.app.SettingHawk;
import com.obrinia.aitici.databinding.FragmentMediaBinding;
import com.obrinia.aitici.event.HomeIndexChangedEvent;
import com.obrinia.aitici.event.SourceEvent;
import com.obrinia.aitici.event.UploadMediaEvent;
import com.obrinia.aitici.http.surpport.PageBean;
import com.obrinia.aitici.ui.activity.AddMediaActivity;
import com.obrinia.aitici.ui.activity.CreationTabManagerActivity;
import com.obrinia.aitici.ui.activity.EditMediaActivity;
import com.obrinia.aitici.ui.activity.video.MusicPlayActivity;
import com.obrinia.aitici.ui.activity.video.VideoListPlayActivity;
import com.obrinia.aitici.ui.presenter.MediaPresenter;
import com.obrinia.aitici.ui.view.MediaView;
import com.obrinia.aitici.weight.adapter.MediaAdapter;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.aitici.weight.dialog.AudioPlayDialog;
import com.obrinia.aitici.weight.view.MediaEmptyView;
import com.obrinia.base.base.mvp.BaseMvpFragment;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.common.browser.ImageBrowseActivity;
import com.obrinia.flow.EditTagFlowAdapter;
import com.obrinia.ui.behavior.GridLayoutItemDecoration;
import com.obrinia.ui.dialog.VideoDownloadDialog;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.EditTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MediaView so the presenter can send tag lists, pages and download progress back here.
 */
public class MediaFragment extends BaseMvpFragment<FragmentMediaBinding, MediaPresenter> implements MediaView{

    MediaAdapter mAdapter;
    EditTagFlowAdapter mFlowAdapter;

    /**
     * Holds the tags from the last label response. Indexes in the flow layout's selected set are
     * positions in this list, so it must match the adapter built from the same list.
     */
    List<ItemTabBean> mTabList = Lists.newArrayList();

    /**
     * The tag that was selected when the fragment last resumed, kept so the selection can be
     * restored after the tag row is rebuilt.
     */
    ItemTabBean selectItemTabRecord;
    MediaType mMediaType;
    /**
     * Last page merged into the adapter. It is -1 until page 1 arrives, and load-more asks for
     * pageCurrent + 1.
     */
    int pageCurrent = -1;
    AudioPlayDialog dialog;
    VideoDownloadDialog videoDownloadDialog;
    /**
     * Makes the first onResume, which follows initView, skip recording a selection.
     */
    boolean isFirstFlag = true;

    /**
     * Shows images. When the system re-creates a fragment through it, the kept arguments give the
     * type back.
     */
    public MediaFragment(){
        this(MediaType.IMAGE);
    }

    /**
     * Stores the type both in the field and in the arguments under "mediaType". initView reads it
     * back from there, so a fragment rebuilt through the no-argument constructor still gets the
     * right type.
     */
    public MediaFragment(MediaType mediaType){
        this.mMediaType = mediaType;
        setArguments(new Bundle());
        requireArguments().putSerializable("mediaType", mediaType);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The arguments win over the field, replacing the IMAGE default that the no-argument
        // constructor sets.
        mMediaType = (MediaType) requireArguments().getSerializable("mediaType");
        initRecyclerView();
        reqMediaList(1);
        refreshHomeStatus();
    }

    /**
     * Gives the index passed to AddMediaActivity: VIDEO 0, AUDIO 1, IMAGE 2, and -1 for any other
     * value.
     */
    int getMediaIndex(){
        return mMediaType == MediaType.VIDEO ? 0 : mMediaType == MediaType.AUDIO ? 1 : mMediaType == MediaType.IMAGE ? 2 : -1;
    }

    private void initRecyclerView() {
        // The adapter starts with no data; page 1 supplies it through setNewInstance.
        mAdapter = new MediaAdapter(null, mMediaType);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.addItemDecoration(new GridLayoutItemDecoration(3, 15, 28, 15, 5));
        MediaEmptyView emptyView = new MediaEmptyView(mActivity);
        emptyView.setCallBack(() -> {
            AddMediaActivity.actionStart(mActivity, getMediaIndex());
        });
        mAdapter.setEmptyView(emptyView);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh always restarts from page 1 with the currently selected tag.
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            reqMediaList(1);
        });
        // Asks for the page after the last merged one; for example, pageCurrent 2 requests page 3.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            reqMediaList(pageCurrent + 1);
        });
        // Opens a viewer at the clicked position. The video and audio players receive the whole
        // loaded list, and images receive a URL list built by the presenter from the same data.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (mMediaType){
                case VIDEO:
                    List<String> imgList = Lists.newArrayList();
                    List<String> videoInfo = Lists.newArrayList();
                    imgList.add(mAdapter.getData().get(position).getSourceUrl());
                    videoInfo.add(String.format("%sM", mAdapter.getData().get(position).getSourceSize()));
                    VideoListPlayActivity.actionStart(mActivity, mAdapter.getData() ,position);
                    break;
                case AUDIO:
                    MusicPlayActivity.actionStart(mActivity, mAdapter.getData(), position);
                    break;
                case IMAGE:
                    List<String> list = mPresenter.createImageList(mAdapter.getData());
                    ImageBrowseActivity.actionStart(mActivity, list, position, true);
                    break;
            }

        });
        // Only these child ids produce callbacks in the child click listener below.
        mAdapter.addChildClickViewIds(R.id.tvEdit, R.id.ivDownload);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if(id == R.id.ivDownload){
                clickDownload(mAdapter.getData().get(position));
            }else if(id == R.id.tvEdit){
                EditMediaActivity.actionStart(mActivity, mAdapter.getData().get(position));
            }
        });
        // A long press opens the same edit screen as the edit button. Returning true consumes the
        // press so the item click does not also fire.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            EditMediaActivity.actionStart(mActivity, mAdapter.getData().get(position));
            return true;
        });
    }

    /**
     * 点击下载按钮
     */
    private void clickDownload(MediaModel item) {
        // The presenter starts the download only once the IO permission is granted. The
        // subscription is bound to the lifecycle through autoDispose and is also tracked with
        // addDisposable.
        addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_IO)
                .as(bindAutoDispose())
                .subscribe(aBoolean -> {
                    if(aBoolean){
                        mPresenter.reqDownloadFile(item);
                    }else {
                        ToastUtils.showLong(R.string.permission_denied);
                    }
                }));
    }

    /**
     * Builds a new flow adapter from the tab names each time labels arrive, restoring the old
     * selection before the adapter is attached to the layout.
     */
    private void initTagLayout(List<ItemTabBean> list) {
        List<String> stringList = mPresenter.createTabListData(list);
        mFlowAdapter = new EditTagFlowAdapter(mActivity, stringList);
        setSelectedList();
        // At most one tag can be selected, so the selected set holds zero or one index.
        mBinding.tagFlowLayout.setMaxSelectCount(1);
        mBinding.tagFlowLayout.setLastClickAble(false);
        mBinding.tagFlowLayout.setAdapter(mFlowAdapter);
        mBinding.tagFlowLayout.setOnTagClickListener(new EditTagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {

                // Whether the click selected or cleared the tag, autoRefresh fires the refresh
                // listener. That reloads page 1 with the new typeId, or with 0 when nothing is
                // selected.
                if(mBinding.tagFlowLayout.getSelectedList().size() == 0){
                    mBinding.smartRefreshLayout.autoRefresh();
                }
                if(mBinding.tagFlowLayout.getSelectedList().size() == 1){
                    mBinding.smartRefreshLayout.autoRefresh();
                }

            }

            @Override
            public void onTagLastClick() {
                CreationTabManagerActivity.actionStart(mActivity);
            }

            @Override
            public void onTagReClick(int position) {
                // Clicking the already selected tag again also reloads the list.
                mBinding.smartRefreshLayout.autoRefresh();
            }
        });
        mFlowAdapter.notifyDataChanged();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.evDefTab};
    }

    @Override
    protected void onBindClick(View v) {
        if(!clickable()) return;
        if(v.getId() == R.id.evDefTab){
            // Same type-to-sourceType mapping as in reqMediaList: VIDEO 1, IMAGE 3, anything else
            // 2.
            int sourceType = mMediaType == MediaType.VIDEO ? 1 : mMediaType == MediaType.IMAGE ? 3 : 2;
            ItemTabBean itemTabBean = getSelectItemTabBean();
            Integer typeId = itemTabBean == null ? null : itemTabBean.getId();
            AppSetting setting = SettingHawk.getSetting();
            // Saves preShownId 3 locally and then posts HomeIndexChangedEvent with index 2 and id
            // 3. This fragment also subscribes to that event, so its own default-tab label
            // refreshes through refreshHomeStatus.
            setting.setPreShownId(3);
            SettingHawk.putSetting(setting);
            HomeIndexChangedEvent event = new HomeIndexChangedEvent();
            event.setIndex(2);
            event.setId(3);
            EventBus.getDefault().post(event);
            ToastUtils.showShort(R.string.success_set);
            // Sends the whole updated setting to the server as JSON under "suspension", with
            // platform 1.
            mPresenter.saveAppSetting(new MapParamsBuilder()
                    .put("suspension", new Gson().toJson(setting))
                    .put("platform", 1)
                    .get());
        }
    }

    void refreshHomeStatus(){
        AppSetting setting = SettingHawk.getSetting();
        // A preShownId of 3 marks this page as the current home page, showing the checked icon and
        // matching text; any other value offers the set-as-default option.
        mBinding.evDefTab.setText(setting.getPreShownId() == 3 ? R.string.current_home_page : R.string.set_as_def);
        mBinding.evDefTab.setNormalImgSrc(setting.getPreShownId() == 3 ? R.mipmap.ic_gou_checked : R.mipmap.ic_gou_un_checked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(HomeIndexChangedEvent event) {
        refreshHomeStatus();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(SourceEvent event) {
        // Only event code 100 reloads the list; other codes are ignored.
        if(event.getEvent() == 100){
            reqMediaList(1);
        }
    }
    /**
     * Restores the recorded tab by its id. If that tab is gone (index -1), nothing is selected and
     * requests fall back to typeId 0.
     */
    private void setSelectedList(){
        if(selectItemTabRecord != null){
            int preIndex = getPreIndex(selectItemTabRecord);
            if(preIndex >= 0){
                mFlowAdapter.setSelectedList(new int[]{preIndex});
            }
        }
    }

    /**
     * Returns the position in mTabList of the tab with the same id. A null argument searches for
     * the tab whose id is 0. Returns -1 when there is no match.
     */
    private int getPreIndex(ItemTabBean itemTabBean) {
        if(itemTabBean != null){
            for(int i = 0; i < mTabList.size(); i++){
                if(itemTabBean.getId() == mTabList.get(i).getId()){
                    return i;
                }
            }
        }else{
            for(int i = 0; i < mTabList.size(); i++){
                if(mTabList.get(i).getId() == 0){
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Maps the first in-range index of the selected set to its tab. Returns null when nothing is
     * selected or when the index falls outside mTabList, for example after the tag list shrank.
     */
    private ItemTabBean getSelectItemTabBean() {
        if(mTabList == null) return null;
        Set<Integer> selectedList = mBinding.tagFlowLayout.getSelectedList();
        if(selectedList == null || selectedList.isEmpty())
            return null;
        for(Integer integer : selectedList){
            if(integer >= 0 && integer < mTabList.size()){
                return mTabList.get(integer);
            }
        }
        return null;
    }

    @Override
    public void reqLabelListSuccess(List<ItemTabBean> list) {
        // The list is replaced before the layout is built, so selection indexes refer to these
        // tags.
        mTabList = list;
        initTagLayout(list);
    }

    @Override
    public void reqMediaPageSuccess(PageBean<MediaModel> pageBean) {
        // A null page is ignored and leaves the refresh and load-more indicators untouched.
        if(pageBean == null) return;
        int currentPage = pageBean.getCurrentPage();
        // The tip shows only for page 1 when the list is null or has at most 6 items: 4 items
        // shows it, 7 hides it. Later pages always hide it.
        boolean discrim = currentPage == 1 && (pageBean.getList() == null || pageBean.getList().size() <= 6);
        mBinding.tvTip.setVisibility(discrim ? View.VISIBLE : View.GONE);
        // Page 1 replaces all data and resets pageCurrent, so a refresh drops previously loaded
        // pages.
        if(currentPage == 1){
            pageCurrent = currentPage;
            mAdapter.setNewInstance(pageBean.getList());
            mBinding.smartRefreshLayout.finishRefresh(500);
            if(!pageBean.hasNextPage()){
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }else{
            if(pageBean.getList() != null && pageBean.getList().size() > 0){
                // Appends only the page right after the last merged one. With pageCurrent 2, a
                // response for page 3 is appended, while a repeated page 2 or a page 4 is dropped,
                // so no items are duplicated.
                if(currentPage == pageCurrent + 1){
                    mAdapter.getData().addAll(pageBean.getList());
                    mAdapter.notifyDataSetChanged();
                    pageCurrent = currentPage;
                }
            }

            // The load-more state follows hasNextPage whether or not the page was appended.
            if(pageBean.hasNextPage()){
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }else{
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void fileExist(MediaModel item) {
        ToastUtils.showShort(R.string.tip_file_exist);
    }

    @Override
    public void fileDownloadStart() {
        // Each download gets a new dialog that cannot be cancelled, so it stays until completion
        // or error closes it.
        videoDownloadDialog = new VideoDownloadDialog(mActivity);
        videoDownloadDialog.setCancelable(false);
        videoDownloadDialog.setCanceledOnTouchOutside(false);
        videoDownloadDialog.show();
    }

    @Override
    public void onDownloadError() {
        ToastUtils.showLong(R.string.download_error);
        if(videoDownloadDialog != null && videoDownloadDialog.isShowing()){
            videoDownloadDialog.dismiss();
        }
    }

    @Override
    public void onDownloadCompleted(String path) {
        ToastUtils.showLong(R.string.download_complete);
        if(videoDownloadDialog != null && videoDownloadDialog.isShowing()){
            // Shows 100% and waits 300 ms before dismissing. The media scanner broadcast that lets
            // other apps find the file is sent only in this branch, when the dialog is still
            // showing.
            videoDownloadDialog.setProgress(100);
            mBinding.recyclerView.postDelayed(() -> {
                videoDownloadDialog.dismiss();
                File file = new File(path);
                if(file.exists()){
                    mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
            }, 300);
        }
    }

    @Override
    public void onDownloadProgress(int value) {
        // Progress that arrives before fileDownloadStart creates the dialog is dropped.
        if(videoDownloadDialog != null){
            videoDownloadDialog.setProgress(value);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On later resumes, captures the selected tag before reqLabelList rebuilds the tag row.
        // This keeps the selection when returning from another screen such as the tab manager.
        if(!isFirstFlag){
            if(mBinding != null){
                selectItemTabRecord = getSelectItemTabBean();
            }
        }else{
            isFirstFlag = false;
        }

        // The tag list is reloaded on every resume, so tag changes made elsewhere appear here.
        mPresenter.reqLabelList();
    }

    /**
     * 请求数据
     */
    void reqMediaList(int init){
        // Requests 10 items per page, with typeId 0 when no tag is selected.
        ItemTabBean selectTabBean = getSelectItemTabBean();
        mPresenter.reqMediaPage(new MapParamsBuilder()
                .put("currentPage", init)
                .put("pageSize", 10)
                .put("sourceType", mMediaType == MediaType.VIDEO ? 1 : mMediaType == MediaType.IMAGE ? 3 : 2)
                .put("typeId", selectTabBean == null ? 0 : selectTabBean.getId())
                .get());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the audio dialog change its playing state when the fragment leaves the foreground.
        if(dialog != null){
            dialog.changePlaying();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog before the base class tears the fragment down.
        if(dialog != null){
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(UploadMediaEvent event) {
        // A finished upload reloads the list from page 1.
        reqMediaList(1);
    }
}
