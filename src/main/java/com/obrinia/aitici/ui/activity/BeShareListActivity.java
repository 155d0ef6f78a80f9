/*
 * Lists the users that a folder, identified by taiId, is shared with and shows who shared it. The
 * folder id arrives as a long under the "INT" extra; initView loads the sharer's phone number and
 * nickname once, while the user list is requested on every onResume and again after a share is
 * cancelled, each response replacing the adapter's data.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityBeShareListBinding;
import com.obrinia.aitici.ui.presenter.ShareListPresenter;
import com.obrinia.aitici.ui.view.ShareListView;
import com.obrinia.aitici.weight.adapter.BeShareListAdapter;
import com.obrinia.aitici.weight.bean.ShareUserBean;
import com.obrinia.aitici.weight.bean.ShareUserEntity;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.StatusBarUtils;

import java.util.List;

public class BeShareListActivity extends BaseMvpActivity<ActivityBeShareListBinding, ShareListPresenter>
        implements ShareListView {
    BeShareListAdapter mAdapter;
    long folderId;

    public static void actionStart(Activity from, long folderId) {
        Intent intent = new Intent(from, BeShareListActivity.class);
        // Although the key is "INT", the value is a long, and beforeSetContentView reads it back
        // with getLongExtra to match.
        intent.putExtra("INT", folderId);
        from.startActivity(intent);
        AnimatorController.startFromRight(from);
    }


    @Override
    protected boolean beforeSetContentView() {
        folderId = getIntent().getLongExtra("INT", 0);
        // folderId defaults to 0 when the extra is absent; the returned flag comes unchanged from
        // the base class.
        return super.beforeSetContentView();
    }


    @Override
    protected void setStatusBarAboveM(View mStatusBarView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(mStatusBarView, Color.parseColor("#0F141F"), 255);
    }

    @Override
    protected void initView() {
        setActivityTitle(getString(R.string.team_list));
        mAdapter = new BeShareListAdapter(null);
        mBinding.recyclerView.setAdapter(mAdapter);
        mPresenter.getFromShareUserName(new MapParamsBuilder().put("taiId",folderId).get());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume, so the initial list is loaded here rather than in
        // initView.
        mPresenter.reqShareUserList(new MapParamsBuilder().put("taiId", folderId).get());
    }

    @Override
    public void reqShareUserListSuccess(List<ShareUserBean> list) {
        // Clearing first means a null list leaves the adapter empty instead of keeping the
        // previous rows.
        mAdapter.getData().clear();
        if (list != null) {
            mAdapter.getData().addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelShareSuccess() {
        // Re-requesting the list after a cancellation keeps the displayed rows in step with the
        // server.
        ToastUtils.showShort(R.string.cancel_success);
        //强制刷新
        mPresenter.reqShareUserList(new MapParamsBuilder().put("taiId", folderId).get());

    }

    @Override
    public void getFromShareUserNameSuccess(ShareUserEntity data) {
        mBinding.shareUserName.setText(data.getTel());
        mBinding.shareNickname.setText(data.getNickName());
    }
}
