/*
 * FolderActivity shows the items inside one folder, which arrives as JSON under "BEAN". It reloads
 * them through FolderPresenter on every resume. Row child clicks store the row position in
 * actionPst, and the action-menu consumer later reads that position to find its item. The list of
 * other folders, needed for moving an item, is fetched up front and kept in folderList with this
 * folder removed. Presenter success callbacks and EventBus events for add, update, move and delete
 * edit the adapter data in place and then notify it.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.databinding.ActivityFolderBinding;
import com.obrinia.aitici.event.ItemAddEvent;
import com.obrinia.aitici.event.ItemDeleteEvent;
import com.obrinia.aitici.event.ItemMoveEvent;
import com.obrinia.aitici.event.ItemUpdateEvent;
import com.obrinia.aitici.ui.presenter.FolderPresenter;
import com.obrinia.aitici.ui.view.FolderView;
import com.obrinia.aitici.weight.adapter.TaiBenAdapter;
import com.obrinia.aitici.weight.bean.ActionBean;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.dialog.ActionDialog;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.ui.dialog.list.WheelSelectDialog;
import com.obrinia.ui.emptyview.EmptyView;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FolderActivity extends BaseMvpActivity<ActivityFolderBinding, FolderPresenter>
        implements FolderView {

    /**
     * This is the position of the row whose child view was clicked last. The consumer reads it
     * after ActionDialog reports a choice, so it must be set before that dialog is shown.
     */
    int actionPst;
    TaiBenAdapter mAdapter;
    /**
     * This is the folder being shown. Its id is the supId used for listing, for adding new items,
     * and for filtering ItemAddEvent.
     */
    ItemBean folderItem;
    /**
     * folderList stays null until the first reqFolderListSuccess. Null means the list has not
     * loaded yet, and an empty list means it loaded but no other folder exists.
     */
    List<ItemBean> folderList = null;

    public static void actionStart(Activity mActivity, ItemBean fileBean) {
        Intent intent = new Intent(mActivity, FolderActivity.class);
        intent.putExtra("BEAN", new Gson().toJson(fileBean));
        mActivity.startActivity(intent);
        AnimatorController.startFromRight(mActivity);
    }

    @Override
    protected void setStatusBarAboveM(View rootView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(rootView,
                getResources().getColor(R.color.app_deep_blue), 255);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        folderItem = new Gson().fromJson(getIntent().getStringExtra("BEAN"), new TypeToken<ItemBean>() {
        }.getType());
        // The result is true when the "BEAN" extra is missing or decodes to null. initView
        // dereferences folderItem without checking.
        return folderItem == null;
    }

    @Override
    protected void initView() {
        // String.valueOf makes a null title appear as the text "null" instead of throwing.
        setActivityTitle(string(R.string.folder) + "/" + String.valueOf(folderItem.getTitle()));
        initRecyclerView();

        // This loads the move targets in advance, with the same parameters that checkFolder uses
        // when the list is still null.
        mPresenter.reqFolderList(new MapParamsBuilder()
                .put("taibenType", 2)
                .put("isRecycle", 0)
                .get());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The item list is requested again every time the screen comes to the front.
        // itemListInFolderSuccess then replaces the adapter data completely.
        refreshData();
    }

    void refreshData() {
        mPresenter.itemListInFolder(new MapParamsBuilder().put("supId", folderItem.getId()).get());
    }

    private void initRecyclerView() {
        // The adapter starts with no data, so the empty view shows until the first
        // itemListInFolderSuccess.
        mAdapter = new TaiBenAdapter(null, false);

        EmptyView emptyView = new EmptyView.Builder(mActivity)
                .setEmptySrcId(R.mipmap.ic_empty_file)
                .setEmptyText(R.string.empty_folder)
                .built();
        mAdapter.setEmptyView(emptyView);
        // Only these child ids are routed to the listener below.
        mAdapter.addChildClickViewIds(R.id.evActionMore, R.id.evAction, R.id.evActionJb, R.id.evRecord, R.id.tvContent);
        mAdapter.setOnItemChildClickListener((adapter, view, pst) -> {
            actionPst = pst;
            ItemBean itemBean = (ItemBean) mAdapter.getData().get(pst);
            switch (view.getId()) {
                case R.id.evAction:
                    // File items open in the floating window. Any other item is treated as a
                    // nested folder and opens a new FolderActivity.
                    if (itemBean.isFile()) {
                        //float access
                        if (!Settings.canDrawOverlays(mActivity.getApplicationContext())) {
                            // Without overlay permission the user is sent to the system settings
                            // and nothing starts. They must tap again after granting it.
                            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
                            return;
                        }
                        SuspendManager.startSuspend(itemBean);
                    } else {
                        actionStart(mActivity, itemBean);
                    }
                    break;
                case R.id.evActionMore:
                    // The ids 1, 20, 2 and 3 are the cases matched by the consumer's switch, so
                    // the two places must stay in step.
                    List<ActionBean> lists = Lists.newArrayList();
                    lists.add(new ActionBean(1, string(R.string.edit_item_content)));
                    lists.add(new ActionBean(20, string(R.string.copy_and_add)));
                    lists.add(new ActionBean(2, string(R.string.remove_to_folder)));
                    lists.add(new ActionBean(3, string(R.string.delete)));
                    ActionDialog actionDialog = new ActionDialog(mActivity, lists);
                    actionDialog.subscribe(consumer);
                    actionDialog.show();
                    break;
                case R.id.tvContent:
                    // Items shared by the user or by others open in share-edit mode with this
                    // folder as context. All other items use the plain editor.
                    if (itemBean.getIsShare() == 1 || itemBean.getIsShareOther() == 1) {
                        EditItemActivity.actionStartForShareEdit(mActivity, this.folderItem, itemBean);
                    } else {
                        EditItemActivity.actionStart(mActivity, itemBean, 0);
                    }
                    break;
                case R.id.evActionJb:
                    TaskListActivity.actionStart(mActivity, itemBean.getId(), itemBean.getTitle());
                    break;
                case R.id.evRecord:
                    MineRecordActivity.actionStart(mActivity, itemBean.getId(), itemBean.getTitle(), itemBean.getTaibenFoldName());
                    break;
            }
        });
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void moveItemIntoFolderSuccess(int id) {
        // A negative index means the id is not in the current list, so nothing is removed.
        int pst = mAdapter.index(id);
        if (pst >= 0) {
            mAdapter.getData().remove(pst);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void copyTaibenSuccess(ItemBean itemBean) {
        if (itemBean != null) {
            EditItemActivity.actionStart(mActivity, itemBean, 0);
        }
    }

    Consumer<ActionBean> consumer = actionBean -> {
        // The item is looked up by the actionPst stored at the time of the click, not by anything
        // the dialog carries.
        ItemBean itemBean = (ItemBean) mAdapter.getData().get(actionPst);
        switch (actionBean.getId()) {
            case 1:
                if (itemBean.getIsShare() == 1 || itemBean.getIsShareOther() == 1) {
                    EditItemActivity.actionStartForShareEdit(mActivity, folderItem, itemBean);
                } else {
                    EditItemActivity.actionStart(mActivity, itemBean, 0);
                }
                break;
            case 20:
                mPresenter.copyTaiben(new MapParamsBuilder()
                        .put("taibenId", itemBean.getId())
                        .get());
                break;
            case 2:
                // checkFolder returns false both when the list is still loading and when it is
                // empty, so no picker opens in either case.
                if (checkFolder()) {
                    List<String> data = Lists.newArrayList();
                    // The titles are added in folderList order, so the index returned by the
                    // picker maps straight back to folderList.
                    for (ItemBean item : folderList) {
                        data.add(item.getTitle());
                    }
                    WheelSelectDialog wheelSelectDialog = new WheelSelectDialog(mActivity, data);
                    wheelSelectDialog.subscribe(integer -> {
                        // A negative selection is treated as a cancel.
                        if (integer < 0) {
                            return;
                        }
                        // The item id is passed again separately so that moveItemIntoFolderSuccess
                        // can find the row to remove.
                        mPresenter.moveItemIntoFolder(
                                new MapParamsBuilder()
                                        .put("supId", folderList.get(integer).getId())
                                        .put("taibenId", itemBean.getId()).get(), itemBean.getId());
                    });
                    wheelSelectDialog.show();
                }
                break;
            case 3:
                TextTipDialog tipDialog = new TextTipDialog(mActivity, string(R.string.tip_delete_tb), "");
                tipDialog.subscribe(integer -> {
                    // Only a result of 1 confirms the deletion. Any other value does nothing.
                    if (integer == 1) {
                        mPresenter.deleteItem(itemBean.getId());
                    }
                });
                tipDialog.show();
                break;
        }
    };

    /**
     * The result is true only when folderList is loaded and not empty. On the first call while it
     * is still null, this triggers the request and returns false, so the user must choose the move
     * action again after the list arrives.
     */
    private boolean checkFolder() {
        if (folderList == null) {
            mPresenter.reqFolderList(new MapParamsBuilder()
                    .put("taibenType", 2)
                    .put("isRecycle", 0)
                    .get());
            return false;
        }
        if (folderList.isEmpty()) {
            ToastUtils.showShort(R.string.tip_empty_folder);
        }
        return !folderList.isEmpty();
    }

    @Override
    public void itemListInFolderSuccess(List<ItemBean> itemList) {
        // Clearing first keeps the adapter exactly equal to the latest server list. A null list
        // leaves it empty, which shows the empty view.
        mAdapter.getData().clear();
        if (itemList != null) {
            mAdapter.getData().addAll(itemList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteItemSuccess(int id) {
        int pst = mAdapter.index(id);
        if (pst >= 0) {
            mAdapter.getData().remove(pst);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reqFolderListSuccess(List<ItemBean> folders) {
        if (folderList == null) {
            folderList = Lists.newArrayList();
        }
        // The current folder is removed before copying, so an item can never be offered a move
        // into the folder it is already in.
        removeThisFolder(folders);
        folderList.clear();
        folderList.addAll(folders);
    }

    private void removeThisFolder(List<ItemBean> folders) {
        if (folders != null) {
            for (ItemBean itemFold : folders) {
                // The loop stops at the first match. Returning straight after remove also avoids
                // continuing to iterate a list that was just changed, which would throw
                // ConcurrentModificationException.
                if (itemFold.getId() == folderItem.getId()) {
                    folders.remove(itemFold);
                    return;
                }
            }
        }
    }

    @Override
    public void reqItemListFailed() {

    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.ivAvatar,
                mBinding.evSearch,
                mBinding.ivReturn,
        };
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivReturn:
                finish();
                overridePendingTransitionFinishToRight();
                break;
            case R.id.ivAvatar:
                // In a shared folder, adding goes through the share flow. Otherwise a new item is
                // created with this folder's id.
                if (folderItem.getIsShare() == 1) {
                    EditItemActivity.actionStartForShareAdd(mActivity, folderItem);
                } else {
                    EditItemActivity.actionStart(mActivity, null, folderItem.getId());
                }
                break;
            case R.id.evSearch:
                SearchActivity.actionStart(mActivity, folderItem.getId(), 1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(ItemAddEvent event) {
        ItemBean itemBean = event.getItem();
        // Items with no parent (supId of 0 or less) or with a different parent are ignored.
        // Matching items are inserted at the top.
        if (itemBean.getSupId() <= 0 || itemBean.getSupId() != folderItem.getId()) {
            return;
        }
        mAdapter.getData().add(0, event.getItem());
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent3(ItemUpdateEvent event) {
        // The updated bean replaces the old one at the same position. Ids that are not shown here
        // are ignored.
        int pst = mAdapter.index(event.getItemBean().getId());
        if (pst >= 0) {
            mAdapter.getData().set(pst, event.getItemBean());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent4(ItemMoveEvent event) {
        // A moved item no longer belongs to this folder, so its row is dropped if present.
        int pst = mAdapter.index(event.getId());
        if (pst >= 0) {
            mAdapter.remove(pst);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent5(ItemDeleteEvent event) {
        int pst = mAdapter.index(event.getId());
        if (pst >= 0) {
            mAdapter.remove(pst);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
