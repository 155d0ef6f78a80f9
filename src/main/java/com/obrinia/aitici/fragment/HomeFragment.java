/*
 * Home screen fragment that lists the user's items, filtered by one selected label tag and
 * optionally by one folder, and offers per-row actions (edit, copy, reorder, move to folder,
 * delete, start the floating window). At start initView restores the saved default label from
 * LoginSp, sends the list and folder requests, and shows the locally cached list for that label
 * until the reply replaces it. Each onResume reloads the labels, and getAllTaibenLabelSuccess
 * rebuilds the tag layout and restores the selection. Pull-to-refresh, tag taps and EventBus
 * events all end in smartRefresh. The selection (selectItemTabRecord, mCurrentFolder,
 * requestedTabId) and the cached folderList and mTabList are shared by requests, presenter
 * callbacks and dialogs.
 */
package com.obrinia.aitici.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.AppSetting;
import com.obrinia.aitici.app.SettingHawk;
import com.obrinia.aitici.core.HankUtils;
import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.databinding.FragmentHomeBinding;
import com.obrinia.aitici.entity.LocalDataBean;
import com.obrinia.aitici.event.HomeIndexChangedEvent;
import com.obrinia.aitici.event.ItemAddEvent;
import com.obrinia.aitici.event.ItemChangedEvent;
import com.obrinia.aitici.event.ItemDeleteEvent;
import com.obrinia.aitici.event.ItemMoveEvent;
import com.obrinia.aitici.event.ItemUpdateEvent;
import com.obrinia.aitici.event.ItemUpdateFolderEvent;
import com.obrinia.aitici.event.LastRecordIdChangedEvent;
import com.obrinia.aitici.event.TabEvent;
import com.obrinia.aitici.ui.activity.EditItemActivity;
import com.obrinia.aitici.ui.activity.MineRecordActivity;
import com.obrinia.aitici.ui.activity.SearchActivity;
import com.obrinia.aitici.ui.activity.TabManagerActivity;
import com.obrinia.aitici.ui.activity.TaskListActivity;
import com.obrinia.aitici.ui.activity.VideoListActivity;
import com.obrinia.aitici.ui.chat.ChatActivity;
import com.obrinia.aitici.ui.presenter.HomePresenter;
import com.obrinia.aitici.ui.view.HomeView;
import com.obrinia.aitici.weight.adapter.MzBannerHolder;
import com.obrinia.aitici.weight.adapter.TaiBenAdapter;
import com.obrinia.aitici.weight.bean.ActionBean;
import com.obrinia.aitici.weight.bean.BannerBean;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.aitici.weight.dialog.ActionDialog;
import com.obrinia.aitici.weight.dialog.GridSelectDialog;
import com.obrinia.aitici.weight.dialog.PcTipDialog;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.base.base.mvp.BaseMvpFragment;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.common.video.VideoPlayActivity;
import com.obrinia.flow.EditTagFlowAdapter;
import com.obrinia.ui.dialog.list.WheelSelectDialog;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.view.flowlayout.EditTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment<FragmentHomeBinding, HomePresenter> implements MZHolderCreator<MZViewHolder<BannerBean>>, HomeView {
    /**
     * Position of the row whose child view was last clicked; the action-dialog consumer reads it
     * later to find the item it acts on.
     */
    int actionPst;
    /**
     * Default label restored from the JSON kept in LoginSp, replaced by setDefaultLabelSuccess;
     * null when nothing has been stored.
     */
    ItemTabBean itemTabBeanDef = null;
    /**
     * Lets onResume skip reading the tag layout on the first resume, when no tags exist yet and
     * selectItemTabRecord still holds the restored default.
     */
    boolean isFirstFlag = true;
    /**
     * Null means the folders were never loaded and empty means none exist; checkFolder treats the
     * two cases differently.
     */
    List<ItemBean> folderList = null;
    /**
     * Kept so addFolderSuccess can push the updated folder list into the open folder dialog.
     */
    GridSelectDialog gridSelectDialog;

    /**
     * 当前选中的台笔所在文件夹
     */
    ItemBean mCurrentFolder;

    /**
     * 当前选中的分类
     */
    ItemTabBean selectItemTabRecord;
    /**
     * The tab of the latest list request; a reply for an earlier tab is dropped.
     */
    int requestedTabId;

    /**
     * Labels after the presenter's filterLabel; createTabListData makes one tag per entry in the
     * same order, so a tag position is an index into this list.
     */
    List<ItemTabBean> mTabList;
    TaiBenAdapter mAdapter;
    EditTagFlowAdapter mFlowAdapter;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Must run first, because loadLocalData and every presenter callback write into mAdapter.
        initRecyclerView();
        // An empty string means no default label was saved, and itemTabBeanDef stays null.
        String tabStr = LoginSp.getTabString();
        if (!TextUtils.isEmpty(tabStr)) {
            Gson gson = new Gson();
            itemTabBeanDef = gson.fromJson(tabStr, new TypeToken<ItemTabBean>() {
            }.getType());
        }
        // The saved default becomes the starting selection, so the first request and the cache
        // check use the same label.
        selectItemTabRecord = itemTabBeanDef;
        // The list request goes out before the cached rows are shown; loadLocalData then fills the
        // adapter, and the reply overwrites it when it arrives.
        refreshData();
        refreshFolderData();
        refreshDefStatus();
        loadLocalData();
    }

    /**
     * Folders are requested as taibenType 2 and items as taibenType 1, both with isRecycle 0.
     */
    void refreshFolderData() {
        mPresenter.reqFolderList(new MapParamsBuilder().put("taibenType", 2).put("isRecycle", 0).get());
    }

    /**
     * Shows the cached list only when it was saved for the label selected now; for example, a
     * cache saved for tab 7 is ignored while the selection is none (0).
     */
    private void loadLocalData() {
        LocalDataBean localDataBean = HankUtils.loadLocalData();
        if (localDataBean == null || localDataBean.getData() == null) {
            return;
        }
        int tabId = selectItemTabRecord == null ? 0 : selectItemTabRecord.getId();
        if (tabId != localDataBean.getTabId()) {
            return;
        }

        mAdapter.getData().clear();
        mAdapter.getData().addAll(localDataBean.getData());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新台笔列表
     */
    void refreshData() {
        // Uses selectItemTabRecord, not the tag layout, to pick the label; the folder request
        // sends no labelId.
        if (mCurrentFolder == null) {
            int tabId = selectItemTabRecord == null ? 0 : selectItemTabRecord.getId();
            // Recorded before sending, so reqItemListSuccess can drop a reply for an earlier tab.
            requestedTabId = tabId;
            mPresenter.reqItemList(new MapParamsBuilder().put("isRecycle", 0).put("taibenType", 1).putIntegerNoZero("labelId", tabId).get(), tabId);
        } else {
            mPresenter.itemListInFolder(new MapParamsBuilder().put("supId", mCurrentFolder.getId()).get());
        }
    }

    /**
     * Pull-to-refresh and most events land here; unlike refreshData, it reads the label from the
     * tag layout, filters folder lists by label too, and reloads the labels with their counts.
     */
    void smartRefresh() {
        ItemTabBean selectedTab = getSelectItemTabBean();
        if (mCurrentFolder == null) {
            int tabId = selectedTab == null ? 0 : selectedTab.getId();
            requestedTabId = tabId;
            mPresenter.reqItemList(new MapParamsBuilder().put("isRecycle", 0).put("taibenType", 1).putIntegerNoZero("labelId", selectedTab == null ? 0L : selectedTab.getId()).get(), tabId);
        } else {
            mPresenter.itemListInFolder(new MapParamsBuilder().put("supId", mCurrentFolder.getId()).putIntegerNoZero("labelId", selectedTab == null ? 0L : selectedTab.getId()).get());
        }
        // Label counts are fetched for the current folder, with 0 standing for no folder.
        int folderId = mCurrentFolder == null ? 0 : mCurrentFolder.getId();
        mPresenter.getAllTaibenLabel(folderId);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected View[] getClickViews() {
        // Clicks on these views are sent to onBindClick.
        return new View[]{mBinding.evSearch, mBinding.evService, mBinding.evPc, mBinding.evDefTab, mBinding.evCheckFolder, mBinding.evHomePage};
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) {
            return;
        }
        switch (v.getId()) {
            case R.id.evSearch:
                SearchActivity.actionStart(mActivity, 0, 1);
                break;
            case R.id.evService:
                ChatActivity.actionStart(mActivity);
                break;
            case R.id.evPc:
                PcTipDialog pcTipDialog = new PcTipDialog(mActivity);
                pcTipDialog.show();
                break;
            case R.id.evDefTab:
                // When the label screen is not the home page yet, the selected tag becomes the
                // default; otherwise the first label is sent instead. The result arrives in
                // setDefaultLabelSuccess.
                if (!isCurrentLabelHome) {
                    ItemTabBean itemTabBean = getSelectItemTabBean();
                    if (itemTabBean != null) {
                        mPresenter.setDefaultLabel(itemTabBean);
                    }
                } else {
                    if (mTabList != null && !mTabList.isEmpty()) {
                        mPresenter.setDefaultLabel(mTabList.get(0));
                    }
                }

                break;
            case R.id.evCheckFolder:
                switchFolder();
                break;
        }
    }

    /**
     * Names longer than six characters are cut to six plus two dots; for example, "ABCDEFGH"
     * becomes "ABCDEF..". Shorter names are returned unchanged.
     */
    String clipString(String text) {
        if (text.length() > 6) {
            text = text.substring(0, 6) + "..";
        }
        return text;
    }

    /**
     * Rebuilds the tag adapter each time the labels arrive and hides the layout when there are no
     * labels.
     */
    private void initTagLayout(List<ItemTabBean> tabBeans) {
        int visible = tabBeans != null && !tabBeans.isEmpty() ? View.VISIBLE : View.GONE;
        mBinding.tagFlowLayout.setVisibility(visible);
        List<String> datas = createTabListData(tabBeans);
        mFlowAdapter = new EditTagFlowAdapter(mActivity, datas);
        // The selection is put on the new adapter before it is attached to the layout.
        setSelectedList();

        // At most one tag can be selected at a time; tapping the last tag opens the label manager
        // instead.
        mBinding.tagFlowLayout.setMaxSelectCount(1);
        mBinding.tagFlowLayout.setLastClickAble(false);
        mBinding.tagFlowLayout.setAdapter(mFlowAdapter);
        mBinding.tagFlowLayout.setOnTagClickListener(new EditTagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View tabView, int position, FlowLayout parent) {
                // Tapping the selected tag clears it, which shows every label; autoRefresh then
                // reaches smartRefresh through the listener set in initRecyclerView.
                if (mBinding.tagFlowLayout.getSelectedList().size() == 0) {
                    selectItemTabRecord = null;
                    mAdapter.setItemTabBean(null);
                    mBinding.smartRefreshLayout.autoRefresh();
                }
                if (mBinding.tagFlowLayout.getSelectedList().size() == 1) {
                    //选中标签
                    selectItemTabRecord = mTabList.get(position);
                    // The adapter is told the label as well as the list being refreshed.
                    mAdapter.setItemTabBean(mTabList.get(position));
                    mBinding.smartRefreshLayout.autoRefresh();

                }
                // The default-label button is refreshed after every tap, whether or not the
                // selection changed.
                refreshDefStatus();
            }

            @Override
            public void onTagLastClick() {
                //进入编辑标签
                TabManagerActivity.actionStart(mActivity);
            }

            @Override
            public void onTagReClick(int position) {
                //重新选中标签并且刷新列表
                mAdapter.setItemTabBean(mTabList.get(position));
                // Tapping an already selected tag keeps it selected and only reloads the list.
                mBinding.smartRefreshLayout.autoRefresh();
            }
        });
        mFlowAdapter.notifyDataChanged();
        refreshDefStatus();
    }

    /**
     * 设置已选中分类
     */
    private void setSelectedList() {
        // Falls back in order: the stored selection, then the tag selected in the layout, then the
        // first label. For example, a stored id 7 found at index 2 selects tag 2. An id missing
        // from mTabList selects nothing, and the stale record is kept.
        int index = -1;
        if (selectItemTabRecord == null) {
            selectItemTabRecord = getSelectItemTabBean();
        }
        if (selectItemTabRecord == null) {
            if (mTabList != null && !mTabList.isEmpty()) {
                selectItemTabRecord = mTabList.get(0);
            }
        }
        if (selectItemTabRecord != null) {
            index = getPreIndex(selectItemTabRecord);
        }
        if (index >= 0) {
            mFlowAdapter.setSelectedList(new int[]{index});
        }
    }

    private void initRecyclerView() {
        // The adapter starts with no data; the rows come from the cache or from presenter
        // callbacks.
        mAdapter = new TaiBenAdapter(null, true);
        mAdapter.refreshLastSusTbId();
        // Load-more is off because each request returns the whole list.
        mBinding.smartRefreshLayout.setEnableLoadMore(false);
        mBinding.smartRefreshLayout.setEnableOverScrollBounce(false);
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smartRefresh();
        });
        // Only these child views reach the listener below.
        mAdapter.addChildClickViewIds(R.id.evActionMore, R.id.evActionDown, R.id.evActionUp, R.id.evAction, R.id.evActionJb, R.id.evRecord, R.id.tvContent);
        mAdapter.setOnItemChildClickListener((adapter, view, pst) -> {
            // Saved for the consumer, which runs later when the action dialog returns.
            this.actionPst = pst;
            ItemBean itemBean = (ItemBean) mAdapter.getData().get(pst);
            onItemChildClick(itemBean, pst, view.getId());
        });
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Types 1, 2 and 4 get the full set of actions; on the other types only evAction responds:
     * type 5 opens an empty editor, type 3 plays the video in remarks, and type 6 opens the video
     * list.
     */
    private void onItemChildClick(ItemBean itemBean, int position, int id) {
        int size = mAdapter.getData().size();
        switch (itemBean.getItemType()) {
            case 1:
            case 2:
            case 4:
                switch (id) {
                    case R.id.evAction://开始悬浮球操作，需要悬浮窗权限和录制权限
                        attemptStartSuspend(itemBean);
                        break;
                    case R.id.tvContent:
                        EditItemActivity.actionStart(mActivity, itemBean, 0);
                        break;
                    case R.id.evActionMore:
                        // The ids must match the cases in consumer: 1 edit, 20 copy, 2 move to
                        // folder, 11 top, 12 bottom, 3 delete.
                        List<ActionBean> actionBeans = Lists.newArrayList();
                        actionBeans.add(new ActionBean(1, string(R.string.edit_item_content)));
                        actionBeans.add(new ActionBean(20, string(R.string.copy_and_add)));
                        actionBeans.add(new ActionBean(2, string(R.string.remove_to_folder)));
                        // "Top" is left out for the first row and "bottom" for the last. With a
                        // single row both are left out; with 3 rows, row 0 gets only bottom and
                        // row 2 only top.
                        if (size > 1 && position != 0) {
                            actionBeans.add(new ActionBean(11, string(R.string.stick_top)));
                        }
                        if (size > 1 && position != size - 1) {
                            actionBeans.add(new ActionBean(12, string(R.string.stick_bottom)));
                        }
                        actionBeans.add(new ActionBean(3, string(R.string.delete)));
                        ActionDialog actionDialog = new ActionDialog(mActivity, actionBeans);
                        actionDialog.subscribe(consumer);
                        actionDialog.show();
                        break;
                    case R.id.evRecord:
                        MineRecordActivity.actionStart(mActivity, itemBean.getId(), itemBean.getTitle(), itemBean.getTaibenFoldName());
                        break;
                    case R.id.evActionUp:
                        // The adapter reorders locally first, then the server gets the old
                        // position and the direction (1 for up, -1 for down), in the list shown
                        // (label and folder filters).
                        mAdapter.actionUp(position);
                        mPresenter.moveItem(new MapParamsBuilder().put("indexNum", position).put("moveType", 1).put("taibenType", 1).putIntegerNoZero("labelId", getLabelId()).putIntegerNoZero("supId", getFolderId()).get());
                        break;
                    case R.id.evActionDown:
                        // Same as moving up, with moveType -1.
                        mAdapter.actionDown(position);
                        mPresenter.moveItem(new MapParamsBuilder().put("indexNum", position).put("moveType", -1).put("taibenType", 1).putIntegerNoZero("labelId", getLabelId()).putIntegerNoZero("supId", getFolderId()).get());
                        break;
                    case R.id.evActionJb:
                        TaskListActivity.actionStart(mActivity, itemBean.getId(), itemBean.getTitle());
                        break;
                }
                break;
            case 5:
                switch (id) {
                    case R.id.evAction:
                        EditItemActivity.actionStart(mActivity, null, 0);
                        break;
                }
                break;
            case 3:
                switch (id) {
                    case R.id.evAction:
                        VideoPlayActivity.actionStart(mActivity, itemBean.getRemarks(), itemBean.getLabelStr());
                        break;
                }
                break;
            case 6:
                switch (id) {
                    case R.id.evAction:
                        VideoListActivity.actionStart(mActivity);
                        break;
                }
                break;
        }
    }

    /**
     * Handles the action picked in the dialog and finds the item again through actionPst.
     */
    Consumer<ActionBean> consumer = actionBean -> {
        ItemBean itemBean = (ItemBean) mAdapter.getData().get(actionPst);
        switch (actionBean.getId()) {
            case 1:
                EditItemActivity.actionStart(mActivity, itemBean, 0);
                break;
            case 3:
                // The item is deleted only when the dialog reports 1.
                TextTipDialog textTipDialog = new TextTipDialog(mActivity, string(R.string.tip_delete_tb), "");
                textTipDialog.subscribe(integer -> {
                    if (integer == 1) {
                        mPresenter.deleteItem(itemBean.getId());
                    }
                });
                textTipDialog.show();
                break;
            case 20:
                // copyTaibenSuccess refreshes the list and opens the editor on the copy.
                mPresenter.copyTaiben(new MapParamsBuilder().put("taibenId", itemBean.getId()).get());
                break;
            case 11: {
                ItemTabBean tabBean = getSelectItemTabBean();
                long id = tabBean == null ? 0L : tabBean.getId();
                // The server moves the item at this position within the current label and folder;
                // labelId 0 means no label.
                mPresenter.reqStickTop(new MapParamsBuilder().put("index", actionPst).putIntegerNoZero("labelId", id).putIntegerNoZero("supId", getFolderId()).put("taibenType", 1).get());
            }
            break;
            case 12: {
                ItemTabBean tabBean = getSelectItemTabBean();
                long id = tabBean == null ? 0L : tabBean.getId();
                // Same as stick-top, sending the row position in the current label and folder.
                mPresenter.reqStickBottom(new MapParamsBuilder().put("index", actionPst).putIntegerNoZero("labelId", id).putIntegerNoZero("supId", getFolderId()).put("taibenType", 1).get());
            }
            break;
            case 2:
                // When folders were never loaded, this starts a load and returns, so the user has
                // to pick the action again once it finishes.
                if (!checkFolder()) {
                    return;
                }
                // Wheel positions match folderList indexes because the titles are added in order;
                // a negative result means cancelled.
                List<String> data = Lists.newArrayList();
                for (ItemBean bean : folderList) {
                    data.add(bean.getTitle());
                }
                WheelSelectDialog wheelSelectDialog = new WheelSelectDialog(mActivity, data);
                wheelSelectDialog.subscribe(integer -> {
                    if (integer < 0) {
                        return;
                    }
                    // The item id is passed along so moveItemIntoFolderSuccess can remove that
                    // row.
                    mPresenter.moveItemIntoFolder(new MapParamsBuilder().put("supId", folderList.get(integer).getId()).put("taibenId", itemBean.getId()).get(), itemBean.getId());
                });
                wheelSelectDialog.show();
                break;
        }
    };

    /**
     * Permissions are checked in a fixed order: overlay, then PERMISSIONS_SUSPEND, then
     * PERMISSIONS_VIDEO_RECORD. Each one asks only after the one before it is granted.
     */
    void attemptStartSuspend(ItemBean bean) {
        boolean canDrawOverlays = Settings.canDrawOverlays(mActivity.getApplicationContext());
        if (!canDrawOverlays) {
            // Without overlay permission the system settings page opens and the method returns;
            // the user must tap again after granting it.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + AppUtils.getAppPackageName()));
            startActivity(intent);
            return;
        }

        // This request is disposed on the activity's ON_DESTROY. The nested one uses the
        // fragment's bindAutoDispose and is also tracked through addDisposable.
        mPermissions.request(PermissionKeys.PERMISSIONS_SUSPEND)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        ToastUtils.showLong(R.string.permission_denied);
                        return;
                    }
                    addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_VIDEO_RECORD)
                            .as(bindAutoDispose())
                            .subscribe(result -> {
                                if (result) {
                                    // After the floating window starts, the adapter marks this
                                    // item as the last one started.
                                    SuspendManager.startSuspend(bean);
                                    mAdapter.notifyLastSusTbId(bean.getId());
                                } else {
                                    ToastUtils.showLong(R.string.permission_denied);
                                }
                            }));
                });
    }

    /**
     * With folders cached, the dialog opens at once and the list is reloaded in the background;
     * otherwise the dialog waits for reqFolderListForSwitchSuccess.
     */
    private void switchFolder() {
        if (folderList != null && !folderList.isEmpty()) {
            doSwitchFolder();
            mPresenter.reqFolderList(new MapParamsBuilder().put("taibenType", 2).put("isRecycle", 0).get());
            return;
        }
        mPresenter.reqFolderListForSwitch(new MapParamsBuilder().put("taibenType", 2).put("isRecycle", 0).get());
    }

    /**
     * Returns true only when at least one folder is loaded; an empty list also shows a toast.
     */
    private boolean checkFolder() {
        if (folderList == null) {
            mPresenter.reqFolderList(new MapParamsBuilder().put("taibenType", 2).put("isRecycle", 0).get());
            return false;
        }
        if (folderList.isEmpty()) {
            ToastUtils.showShort(string(R.string.tip_empty_folder));
        }
        return !folderList.isEmpty();
    }

    @Override
    protected void setFakeStatusParams(View statusView) {
        // Paints the fake status bar in the app's deep blue at full alpha.
        StatusBarUtils.setFakeStatusParams(statusView, getResources().getColor(R.color.app_deep_blue), 255);
    }

    @Override
    public MZViewHolder<BannerBean> createViewHolder() {
        return new MzBannerHolder();
    }

    @Override
    public void reqBannerListSuccess(List<BannerBean> beans) {

    }

    @Override
    public void reqItemListSuccess(List<ItemBean> beans, int labelId) {
        // A reply for a tab other than the last one requested only stops the spinner. For example,
        // tapping tab 3 and then tab 5 makes the late tab-3 reply get dropped.
        if (labelId != requestedTabId) {
            mBinding.smartRefreshLayout.finishRefresh();
            return;
        }
        mAdapter.getData().clear();
        // With no label and fewer than two items, the presenter's placeholder list is shown and
        // the title bar is hidden. For example, one real item with tab 0 takes this branch, while
        // tab 4 with zero items shows an empty list under the title.
        if (labelId == 0 && (beans == null || beans.isEmpty() || beans.size() < 2)) {//数据不足时，先显示默认的假台笔
            mBinding.layTitle.setVisibility(View.GONE);
            mAdapter.getData().addAll(mPresenter.getEmptyDefList(beans));
        } else {
            mBinding.layTitle.setVisibility(View.VISIBLE);
            if (beans != null) {
                mAdapter.getData().addAll(beans);
            }
        }
        // The thresholds count only the real items: labels show from 5 items and search from 10.
        mAdapter.setShowLabel(beans != null && beans.size() >= 5);
        boolean showSearch = beans != null && beans.size() >= 10;
        mBinding.evSearch.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
        mBinding.smartRefreshLayout.finishRefresh();
        // The raw reply, without placeholders, is cached only when it matches selectItemTabRecord,
        // which can differ from the tag-layout selection used by smartRefresh.
        int tabId = selectItemTabRecord == null ? 0 : selectItemTabRecord.getId();
        if (labelId == tabId) {
            HankUtils.putLocalData(beans, labelId);
        }
    }

    @Override
    public void reqItemListFailed() {
        mBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void reqFolderListSuccess(List<ItemBean> beans) {
        // A null reply still leaves an empty list, which marks the folders as loaded with none.
        if (folderList == null) {
            folderList = Lists.newArrayList();
        }
        folderList.clear();
        if (beans != null) {
            folderList.addAll(beans);
        }
    }

    @Override
    public void moveItemIntoFolderSuccess(int itemId) {
        // The row is removed locally, without a reload; an id that is not shown is ignored.
        int index = mAdapter.index(itemId);
        if (index < 0) {
            return;
        }
        mAdapter.getData().remove(index);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteItemSuccess(int itemId) {
        // A full refresh, so the label counts update too.
        smartRefresh();
    }

    @Override
    public void getAllTaibenLabelSuccess(List<ItemTabBean> beans) {
        // Tags are rebuilt from the filtered list, so tag positions and mTabList indexes stay
        // aligned.
        mTabList = mPresenter.filterLabel(beans);
        initTagLayout(mTabList);
    }

    @Override
    public void setDefaultLabelSuccess(ItemTabBean itemTabBean) {
        this.itemTabBeanDef = itemTabBean;
        ToastUtils.showLong(string(R.string.success_set));
        // Saved as JSON in LoginSp, which initView reads back on the next start.
        LoginSp.putTabString(new com.google.gson.Gson().toJson(itemTabBean));

        AppSetting appSetting = SettingHawk.getSetting();
        // preShownId 1 is the value refreshDefStatus checks.
        appSetting.setPreShownId(1);
        SettingHawk.putSetting(appSetting);
        HomeIndexChangedEvent event = new HomeIndexChangedEvent();
        event.setId(1);
        event.setSubIndex(0);
        event.setIndex(0);
        event.setTabId(itemTabBean.getId());
        // This fragment also receives the event, through onEvent1, and updates its button there.
        EventBus.getDefault().post(event);

        // The updated settings are uploaded as JSON with platform 1.
        mPresenter.saveAppSetting(new MapParamsBuilder().put("suspension", new com.google.gson.Gson().toJson(appSetting)).put("platform", 1).get());
    }

    @Override
    public void reqFolderListForSwitchSuccess(List<ItemBean> beans) {
        if (folderList == null) {
            folderList = Lists.newArrayList();
        }
        folderList.clear();
        // The cache is refilled before the dialog opens, because the dialog's positions map into
        // it.
        folderList.addAll(beans);
        doSwitchFolder();
    }

    void doSwitchFolder() {
        // Position 0 is "all", and folder i sits at position i + 1; for example, choosing 2
        // selects folderList.get(1).
        List<String> dataList = Lists.newArrayList();
        dataList.add(string(R.string.all));
        for (ItemBean itemBean : folderList) {
            dataList.add(itemBean.getTitle());
        }
        gridSelectDialog = new GridSelectDialog(mActivity, dataList, mPresenter);
        gridSelectDialog.subscribe(integer -> {
            if (integer < 0) {
                return;
            }
            if (integer == 0) {
                mCurrentFolder = null;
                mBinding.evCheckFolder.setText(getString(R.string.all));
            } else {
                mCurrentFolder = folderList.get(integer - 1);
                mBinding.evCheckFolder.setText(mCurrentFolder.getTitle());
            }
            // Reloads through autoRefresh, which runs smartRefresh with the new folder.
            freshFolder();
        });
        gridSelectDialog.show();
    }

    @Override
    public void itemListInFolderSuccess(List<ItemBean> beanList) {
        mAdapter.getData().clear();
        if (beanList != null) {
            mAdapter.getData().addAll(beanList);
        }
        mAdapter.notifyDataSetChanged();
        mBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void addFolderSuccess(ItemBean itemBean) {
        // The list is fetched again; meanwhile the new folder is put first only when the cache
        // already holds folders.
        refreshFolderData();
        if (folderList == null) {
            folderList = Lists.newArrayList();
        }
        if (folderList.size() > 0) {
            folderList.add(0, itemBean);
        }
        if (gridSelectDialog != null) {
            gridSelectDialog.addFolder(folderList);
        }
    }

    @Override
    public void reqStickTopSuccess() {
        // Uses refreshData, so the label comes from selectItemTabRecord.
        refreshData();
    }

    @Override
    public void setBottomSuccess() {
        refreshData();
    }

    @Override
    public void copyTaibenSuccess(ItemBean itemBean) {
        // The editor opens only when the server returned the copy.
        refreshData();
        if (itemBean != null) {
            EditItemActivity.actionStart(mActivity, itemBean, 0);
        }
    }

    private void freshFolder() {
        mBinding.smartRefreshLayout.autoRefresh();
    }

    /**
     * Mirrors preShownId == 1; read by the evDefTab click to decide which label to send.
     */
    boolean isCurrentLabelHome = false;

    /**
     * 刷新“设为首页”按钮的状态
     */
    void refreshDefStatus() {
        // preShownId 1 shows the checked "current home page" state and hides evHomePage while
        // keeping its space; any other value shows the "set as default" state.
        AppSetting appSetting = SettingHawk.getSetting();
        if (appSetting.getPreShownId() == 1) {
            isCurrentLabelHome = true;
            mBinding.evDefTab.setNormalImgSrc(R.mipmap.ic_gou_checked);
            mBinding.evDefTab.setText(string(R.string.current_home_page));
            mBinding.evHomePage.setVisibility(View.INVISIBLE);
        } else {
            isCurrentLabelHome = false;
            mBinding.evDefTab.setNormalImgSrc(R.mipmap.ic_gou_un_checked);
            mBinding.evDefTab.setText(string(R.string.set_as_def));
            mBinding.evHomePage.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(HomeIndexChangedEvent event) {
        refreshDefStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent6(TabEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent7(ItemChangedEvent event) {
        smartRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(ItemAddEvent event) {
        smartRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent2(ItemUpdateFolderEvent event) {
        // Only the title and the default flag are patched in place; items that are not shown are
        // ignored.
        int index = mAdapter.index(event.getId());
        if (index < 0) {
            return;
        }
        ItemBean itemBean = (ItemBean) mAdapter.getData().get(index);
        itemBean.setTitle(event.getTitle());
        itemBean.setIsDefault(event.getIsDefault());
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent3(ItemUpdateEvent event) {
        // The shown item is replaced by the bean carried in the event, matched by id.
        int index = mAdapter.index(event.getItemBean().getId());
        if (index < 0) {
            return;
        }
        mAdapter.getData().set(index, event.getItemBean());
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent4(ItemMoveEvent event) {
        smartRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent5(ItemDeleteEvent event) {
        smartRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent7(LastRecordIdChangedEvent event) {
        // The adapter's last-record marker is cleared before the reload.
        mAdapter.resetLastRecordItemId();
        smartRefresh();
    }

    /**
     * Returns the first in-range selected tag; null when no labels are loaded, nothing is
     * selected, or every index is outside the list, for example after the labels shrank.
     */
    private ItemTabBean getSelectItemTabBean() {
        if (mTabList != null) {
            Set<Integer> indexSet = mBinding.tagFlowLayout.getSelectedList();
            if (indexSet != null && !indexSet.isEmpty()) {
                for (int i : indexSet) {
                    if (i >= 0 && i < mTabList.size()) {
                        return mTabList.get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns -1 when the record's id is not in mTabList; a null record falls back to the label
     * whose id is 0.
     */
    private int getPreIndex(ItemTabBean selectItemTabRecord) {
        int preIndex;
        if (selectItemTabRecord != null) {
            preIndex = tabIndexOf(selectItemTabRecord);
        } else {
            preIndex = -1;
            for (int i = 0; i < mTabList.size(); i++) {
                if (mTabList.get(i).getId() == 0) {
                    preIndex = i;
                    break;
                }
            }
        }
        return preIndex;
    }

    /**
     * Matches by id, not by reference, because mTabList is rebuilt on every label reply.
     */
    private int tabIndexOf(ItemTabBean bean) {
        for (int i = 0; i < mTabList.size(); i++) {
            if (mTabList.get(i).getId() == bean.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * For example, "Morning drills" with count 3 becomes "Mornin..(3)"; a count of 0 adds no
     * suffix.
     */
    private List<String> createTabListData(List<ItemTabBean> tabList) {
        List<String> datas = Lists.newArrayList();
        for (ItemTabBean labelBean : tabList) {
            String lbName = clipString(labelBean.getLabelName());
            if (labelBean.getNum() > 0) {
                lbName += "(" + labelBean.getNum() + ")";
            }
            datas.add(lbName);
        }
        return datas;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstFlag) {
            isFirstFlag = false;
        } else {
            if (mBinding != null) {
                // Captures the current tag before the labels reload, so the rebuilt layout selects
                // the same label again.
                selectItemTabRecord = getSelectItemTabBean();
            }
        }
        // Runs on every resume, so label names and counts changed on other screens appear here.
        mPresenter.getAllTaibenLabel(mCurrentFolder == null ? 0 : mCurrentFolder.getId());
    }

    public void onFragmentShown() {
        // Only the folder cache is refreshed; the item list is left as it is.
        refreshFolderData();
    }

    public int getFolderId() {
        // 0 means no folder; used for supId in the reorder and stick requests.
        return mCurrentFolder == null ? 0 : mCurrentFolder.getId();
    }

    public int getLabelId() {
        // 0 means no label; used for labelId in the reorder requests.
        ItemTabBean tabBean = getSelectItemTabBean();
        return tabBean == null ? 0 : tabBean.getId();
    }
}
