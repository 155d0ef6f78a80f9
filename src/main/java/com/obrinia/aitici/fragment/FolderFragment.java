/*
 * Shows the top-level folder list with pull-to-refresh, per-row actions (rename, delete, share,
 * view shares), and a button that makes this page the default home page. The presenter loads the
 * list on view creation, on every resume and on pull-down; its callbacks replace or trim the
 * adapter's data. EventBus events from other screens keep the list in sync: folders are added,
 * renamed, replaced or removed by id without a reload. The row action dialog reaches its handler
 * through actionPst, which is set on each child click before the dialog opens.
 */
package com.obrinia.aitici.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.AppSetting;
import com.obrinia.aitici.app.SettingHawk;
import com.obrinia.aitici.databinding.FragmentFolderBinding;
import com.obrinia.aitici.event.HomeIndexChangedEvent;
import com.obrinia.aitici.event.ItemAddEvent;
import com.obrinia.aitici.event.ItemDeleteEvent;
import com.obrinia.aitici.event.ItemMoveEvent;
import com.obrinia.aitici.event.ItemUpdateEvent;
import com.obrinia.aitici.event.ItemUpdateFolderEvent;
import com.obrinia.aitici.ui.activity.BeShareListActivity;
import com.obrinia.aitici.ui.activity.EditItemActivity;
import com.obrinia.aitici.ui.activity.EditNameActivity;
import com.obrinia.aitici.ui.activity.FolderActivity;
import com.obrinia.aitici.ui.activity.SearchActivity;
import com.obrinia.aitici.ui.activity.ShareListActivity;
import com.obrinia.aitici.ui.chat.ChatActivity;
import com.obrinia.aitici.ui.presenter.FolderFPresenter;
import com.obrinia.aitici.ui.view.FolderFView;
import com.obrinia.aitici.weight.adapter.FolderAdapter;
import com.obrinia.aitici.weight.bean.ActionBean;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.dialog.ActionDialog;
import com.obrinia.aitici.weight.dialog.PcTipDialog;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.base.base.mvp.BaseMvpFragment;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.StatusBarUtils;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FolderFragment extends BaseMvpFragment<FragmentFolderBinding, FolderFPresenter> implements FolderFView {

    FolderAdapter mAdapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Inside an activity, the return button is shown and the PC entry is hidden; otherwise the
        // reverse. A re-created fragment gets the flag back from the arguments.
        if (getArguments() != null) isForActivity = getArguments().getBoolean("isForActivity");
        // Inside an activity, the return button is shown and the PC entry is hidden; otherwise the
        // reverse.
        mBinding.layReturn.setVisibility(isForActivity ? View.VISIBLE : View.GONE);
        mBinding.evPc.setVisibility(isForActivity ? View.GONE : View.VISIBLE);
        refreshHomeStatus();
        // The adapter must exist before refreshData, since the list callbacks write into mAdapter.
        initRecyclerView();
        refreshData();
    }

    @Override
    protected void setFakeStatusParams(View fakeStatusBar) {
        StatusBarUtils.setFakeStatusParams(fakeStatusBar, getResources().getColor(R.color.app_deep_blue), 255);
    }

    @Override
    public void reqItemListSuccess(List<ItemBean> list) {
        // Replaces rather than appends, so a refresh never duplicates rows; a null list leaves the
        // adapter empty.
        mAdapter.getData().clear();
        if(list != null) {
            mAdapter.getData().addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // Called on both success and failure so the pull-to-refresh spinner always stops.
        mBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void reqItemListFailed() {
        mBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void deleteItemSuccess(int id) {
        // A negative index means the id is no longer in the list (for example, already removed by
        // an event), so nothing is touched.
        int index = mAdapter.index(id);
        if(index >= 0) {
            mAdapter.getData().remove(index);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        mAdapter = new FolderAdapter(null);
        mBinding.smartRefreshLayout.setEnableLoadMore(false);
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Uses the same parameters as refreshData: type 2 items that are not in the recycle
            // bin.
            mPresenter.reqItemList(new MapParamsBuilder()
                    .put("taibenType", 2)
                    .put("isRecycle", 0).get());
        });
        mAdapter.addChildClickViewIds(R.id.evActionMore, R.id.tvDoShare, R.id.evSharedByMe, R.id.evBeShare);
        mAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // Remembers the row so the consumer, which runs later from the dialog, knows which
            // item the chosen action applies to.
            actionPst = position;
            switch (view.getId()) {
                case R.id.evActionMore:
                    List<ActionBean> actionBeans = Lists.newArrayList();
                    // Action ids 4 and 5 must match the cases handled in consumer.
                    actionBeans.add(new ActionBean(4, string(R.string.edit_folder_name)));
                    actionBeans.add(new ActionBean(5, string(R.string.delete_folder)));
                    ActionDialog actionDialog = new ActionDialog(mActivity, actionBeans);
                    actionDialog.subscribe(consumer);
                    actionDialog.show();
                    break;
                case R.id.evSharedByMe:
                case R.id.tvDoShare:
                    ItemBean itemBean = mAdapter.getData().get(position);
                    // A folder with zero items cannot be shared: the user gets a toast, and the
                    // share list is not opened.
                    if(itemBean.getTaibenNum() == 0) {
                        ToastUtils.showShort(R.string.add_first);
                        return;
                    }
                    ShareListActivity.actionStart(mActivity, itemBean.getId());
                    break;
                case R.id.evBeShare:
                    itemBean = mAdapter.getData().get(position);
                    BeShareListActivity.actionStart(mActivity, itemBean.getId());
                    break;
            }
        }));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemBean bean = mAdapter.getData().get(position);
            // Type 2 items open as a folder; any other type opens in the item editor with mode 0.
            if (bean.getTaiBenType() == 2) {
                FolderActivity.actionStart(mActivity, bean);
            } else {
                EditItemActivity.actionStart(mActivity, mAdapter.getData().get(position), 0);
            }

        });
        mBinding.recyclerView.setAdapter(mAdapter);
    }



    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.evSearch, mBinding.evService, mBinding.evPc, mBinding.evDefTab, mBinding.layReturn};
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()) return;
        switch (view.getId()) {
            case R.id.evSearch:
                SearchActivity.actionStart(mActivity, 0, 2);
                break;
            case R.id.evService:
                ChatActivity.actionStart(mActivity);
                break;
            case R.id.evPc:
                new PcTipDialog(mActivity).show();
                break;
            case R.id.evDefTab:
                // Saves the default locally first, then broadcasts the change; this fragment also
                // receives the event and refreshes its own button through refreshHomeStatus. The
                // same setting is then sent to the server as JSON with platform 1.
                AppSetting setting = SettingHawk.getSetting();
                setting.setPreShownId(2);
                SettingHawk.putSetting(setting);
                HomeIndexChangedEvent event = new HomeIndexChangedEvent();
                event.setIndex(1);
                event.setId(2);
                EventBus.getDefault().post(event);
                ToastUtils.showShort(string(R.string.success_set));
                mPresenter.saveAppSetting(new MapParamsBuilder()
                                                    .put("suspension", new Gson().toJson(setting))
                                                    .put("platform", 1)
                                                    .get());
                break;
            case R.id.layReturn:
                mActivity.finish();
                break;

        }

    }

    void refreshHomeStatus() {
        AppSetting appSetting = SettingHawk.getSetting();
        // The button reads as the current home page only when the stored preShownId is 2, the
        // value written by the evDefTab click.
        mBinding.evDefTab.setText(appSetting.getPreShownId() == 2 ? R.string.current_home_page : R.string.set_as_def);
        mBinding.evDefTab.setNormalImgSrc((appSetting.getPreShownId() == 2 ? R.mipmap.ic_gou_checked : R.mipmap.ic_gou_un_checked));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(HomeIndexChangedEvent event) {
        refreshHomeStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(ItemAddEvent event) {
        ItemBean item = event.getItem();
        // Only items with no parent (supId 0 or below) and of folder type 2 belong in this list.
        // They go to the top, so the newest folder appears first.
        if(item.getSupId() <= 0 && item.getTaiBenType() == 2) {
            mAdapter.getData().add(0, event.getItem());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent2(ItemUpdateFolderEvent updateEvent) {
        int index = mAdapter.index(updateEvent.getId());
        if(index >= 0) {
            ItemBean bean = mAdapter.getData().get(index);
            // Only the title and default flag change in place; other fields of the existing bean
            // stay as loaded.
            bean.setTitle(updateEvent.getTitle());
            bean.setIsDefault(updateEvent.getIsDefault());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent3(ItemUpdateEvent updateEvent) {
        int index = mAdapter.index(updateEvent.getItemBean().getId());
        if(index >= 0) {
            // Replaces the whole bean with the event's copy, matched by id.
            mAdapter.getData().set(index, updateEvent.getItemBean());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent4(ItemMoveEvent event) {
        // A moved item leaves this list whether or not it was a folder, as long as its id is
        // present.
        int index = mAdapter.index(event.getId());
        if(index >= 0) {
            mAdapter.remove(index);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent5(ItemDeleteEvent event) {
        int index = mAdapter.index(event.getId());
        if(index >= 0) {
            mAdapter.remove(index);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Row position of the last child click. It is read by consumer, and the index it points at may
     * have changed if the list was refreshed in between.
     */
    int actionPst;
    Consumer<ActionBean> consumer = actionBean -> {
        ItemBean itemBean = mAdapter.getData().get(actionPst);
        switch (actionBean.getId()) {
            case 4: //编辑文件夹
                EditNameActivity.actionStart(mActivity, itemBean.getTitle(), itemBean.getId(), itemBean.getIsDefault());
                break;
            case 5: //删除文件夹
                TextTipDialog dialog = new TextTipDialog(mActivity, string(R.string.tip_delete_folder), "");
                // Only a dialog result of 1 deletes; any other value just closes. The row is
                // removed later, in deleteItemSuccess, once the presenter confirms.
                dialog.subscribe(integer -> {
                    if(integer == 1){
                        mPresenter.deleteItem(itemBean.getId());
                    }
                });
                dialog.show();
                break;
        }
    };

    public void refreshData() {
        mPresenter.reqItemList(new MapParamsBuilder()
                .put("taibenType", 2)
                .put("isRecycle", 0).get());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in screens opened from here show when the user
        // returns. On first display this follows the load already started in initView.
        refreshData();
    }


    boolean isForActivity;

    /**
     * Stores the flag in the arguments as well, so initView can restore it after the system
     * re-creates the fragment.
     */
    public FolderFragment(boolean isForActivity) {
        this.isForActivity = isForActivity;
        setArguments(new Bundle());
        requireArguments().putBoolean("isForActivity", isForActivity);
    }

    /**
     * Used by the system on re-creation. Without arguments, isForActivity stays false and the
     * fragment behaves as a home tab.
     */
    public FolderFragment() {
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
