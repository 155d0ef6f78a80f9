/*
 * Lists items that are in the recycle state, requested with isRecycle 1 and taibenType 1, and lets
 * the user restore them, delete them for good after confirming, or open them for editing. Restore
 * and delete both send a request with the item's id and remove the matching row in their success
 * callbacks. A restore also posts an ItemChangedEvent.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityRecycleBinding;
import com.obrinia.aitici.event.ItemChangedEvent;
import com.obrinia.aitici.ui.presenter.RecyclePresenter;
import com.obrinia.aitici.ui.view.RecycleView;
import com.obrinia.aitici.weight.adapter.RecycleAdapter;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.ui.emptyview.EmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecycleActivity extends BaseMvpActivity<ActivityRecycleBinding, RecyclePresenter> implements RecycleView {

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, RecycleActivity.class));
        AnimatorController.startFromRight(activity);
    }

    RecycleAdapter mAdapter;

    @Override
    protected void setStatusBarAboveM(View fakeStatus) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(fakeStatus, getResources().getColor(R.color.app_deep_blue), 255);
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.recycle);

        initRecyclerView();

        // The list is requested after the adapter exists, because reqListSuccess appends into the
        // adapter's own data list.
        mPresenter.reqList(new MapParamsBuilder().put("isRecycle", 1).put("taibenType", 1).get());
    }

    private void initRecyclerView() {
        // Starts with no data; rows arrive only through reqListSuccess.
        mAdapter = new RecycleAdapter(null, false);

        EmptyView emptyView = new EmptyView.Builder(mActivity)
                .setEmptySrcId(R.mipmap.ic_empty_file)
                .setEmptyText(R.string.empty_recycle)
                .built();
        mAdapter.setEmptyView(emptyView);

        mAdapter.addChildClickViewIds(R.id.evAction, R.id.evDelete, R.id.tvContent);
        // The clicked item is looked up by position and passed along with the view so onItemClick
        // can switch on the view id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemClick(mAdapter.getData().get(position), view, position));

        ((ActivityRecycleBinding) mBinding).recyclerView.setAdapter(mAdapter);
    }

    private void onItemClick(ItemBean itemBean, View view, int position) {
        switch (view.getId()) {
            case R.id.evAction:
                // Restoring needs no confirmation; the row disappears only when
                // recoveryRecycleSuccess reports the id back.
                mPresenter.recoveryRecycle(itemBean.getId());
                break;
            case R.id.evDelete:
                TextTipDialog tipDialog = new TextTipDialog(mActivity, getString(R.string.tip_delete_recycle), "");
                tipDialog.subscribe(which -> {
                    if (which == 1) {
                        // The deleted row is removed by id once the server confirms, as a restored one.
                        mPresenter.doDelete(new MapParamsBuilder().put("taiIds", itemBean.getId()).get(), itemBean.getId());
                    }
                });
                tipDialog.show();
                break;
            case R.id.tvContent:
                // Opens the editor for the clicked item, passing 0 as its third argument.
                EditItemActivity.actionStart(mActivity, mAdapter.getData().get(position), 0);
                break;
        }
    }

    @Override
    public void reqListSuccess(List<ItemBean> list) {
        // A null result adds nothing but still redraws; a result is appended to the rows already
        // shown rather than replacing them.
        if (list != null) {
            mAdapter.getData().addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void recoveryRecycleSuccess(int id) {
        // When no row has the id, nothing is removed, but the change event is still posted.
        int pst = mAdapter.index(id);
        if (pst >= 0) {
            mAdapter.removeAt(pst);
        }
        // Lists that show the script again reload.
        EventBus.getDefault().post(new ItemChangedEvent());
    }

    @Override
    public void doDeleteSuccess(int id) {
        // Removes the row by id rather than by position, so a list that has changed since the
        // click still loses the right row.
        int pst = mAdapter.index(id);
        if (pst >= 0) {
            mAdapter.removeAt(pst);
        }
    }
}
