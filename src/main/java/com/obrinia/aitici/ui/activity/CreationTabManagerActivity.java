/*
 * Lists the user's tags and keeps that list in step with the add/edit screen. initView fetches the
 * full list once with the login token and fills the adapter. Tapping a row or the add button opens
 * CreationTabHandleActivity, and instead of refetching, this screen applies each SourceTabEvent
 * that screen posts as an insert, replace or remove. Event delivery depends on isRegisterEventBus
 * returning true.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityTabManagerBinding;
import com.obrinia.aitici.event.SourceTabEvent;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.weight.adapter.CreationTabManagerAdapter;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreationTabManagerActivity extends BaseActivity<ActivityTabManagerBinding> {

    public static void actionStart(Activity activity){
        Intent intent = new Intent(activity,CreationTabManagerActivity.class);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        setActivityTitle(getString(R.string.title_media_label_manager));

        initRecyclerView();

        reqItemTabList();
    }

    @Override
    protected void setStatusBarAboveM(View rootView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(rootView, Color.parseColor("#0F141F"),255);
    }


    public void reqItemTabList(){
        // The request is bound to this screen's lifecycle through bindAutoDispose and also tracked
        // with addDisposable; errors only show a toast and leave the current rows as they are.
        addDisposable(HttpManager.serviceApi().reqCreationLabelList(LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemTabBean>>(this) {
                    @Override
                    protected void _onNext(List<ItemTabBean> data) {
                        getAllLabelSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    private void getAllLabelSuccess(List<ItemTabBean> list) {
        // Clearing before adding makes a repeated load replace rows instead of duplicating them; a
        // null list leaves the adapter empty.
        mAdapter.getData().clear();
        if (list!=null){
            mAdapter.getData().addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    CreationTabManagerAdapter mAdapter;
    private void initRecyclerView() {
        // The adapter starts with no data; rows come only from getAllLabelSuccess and onEvent1.
        mAdapter = new CreationTabManagerAdapter(null);
        mAdapter.addChildClickViewIds(R.id.btnAction);
        // Row taps open edit mode with that row's bean, while the add button passes null for add
        // mode.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                CreationTabHandleActivity.actionStart(mActivity,mAdapter.getData().get(position)));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
              mBinding.btnAddTab
        };
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()){
            return;
        }

        if (view.getId() == R.id.btnAddTab){
            CreationTabHandleActivity.actionStart(mActivity,null);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(SourceTabEvent event) {
        LL.V("onEvent1 -- "+event.getAction());

        // 1 = added, 2 = updated, 3 = deleted
        switch (event.getAction()){
            // Appends at the end: with 4 rows the new bean lands at index 4, which is size()-1
            // after the add.
            case 1:
                mAdapter.getData().add(event.getItemTabBean());
                mAdapter.notifyItemInserted(mAdapter.getData().size()-1);
                break;
            case 3:{
                // The event's bean was rebuilt from JSON in the other screen, so it is found only
                // if the adapter's indexOf matches it to the listed instance; an index of -1
                // ignores the event.
                int index = mAdapter.indexOf(event.getItemTabBean());
                if (index>=0){
                    mAdapter.getData().remove(index);
                    mAdapter.notifyItemRemoved(index);
                }
            }
            break;
            case 2:{
                int index = mAdapter.indexOf(event.getItemTabBean());
                if (index>=0){
                    // Replacing in place keeps the row's position and rebinds only that one item.
                    mAdapter.getData().set(index,event.getItemTabBean());
                    mAdapter.notifyItemChanged(index);
                }
                break;
            }
        }

    }

}
