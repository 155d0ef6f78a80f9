/*
 * Lists the users a folder is shared with and lets the owner revoke a share or go add one. The
 * folder id arrives as a long extra, is read before the layout is set, and is sent as "taiId" in
 * each list request. The list is fetched on every resume and again after a successful cancel, so
 * returning from the add screen or revoking a share redraws it from the server's reply.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityShareListBinding;
import com.obrinia.aitici.ui.presenter.ShareListPresenter;
import com.obrinia.aitici.ui.view.ShareListView;
import com.obrinia.aitici.weight.adapter.ShareListAdapter;
import com.obrinia.aitici.weight.bean.ShareUserBean;
import com.obrinia.aitici.weight.bean.ShareUserEntity;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.StatusBarUtils;

import java.util.List;

/**
 * 分享列表
 */
public class ShareListActivity extends BaseMvpActivity<ActivityShareListBinding, ShareListPresenter> implements ShareListView {
	ShareListAdapter mAdapter;
	long folderId;

	/**
	 * The id is written with putExtra(long), so it must be read back with getLongExtra under the
	 * same "INT" key; reading it as an int would yield the default.
	 */
	public static void actionStart(Activity activity, long folderId) {
		Intent intent = new Intent(activity, ShareListActivity.class);
		intent.putExtra("INT", folderId);
		activity.startActivity(intent);
		AnimatorController.startFromRight(activity);
	}
	
	@Override
	protected boolean beforeSetContentView() {
		folderId = getIntent().getLongExtra("INT", 0L);
		return super.beforeSetContentView();
	}
	
	@Override
	protected void setStatusBarAboveM(View v) {
		StatusBarUtils.setDarkMode(mActivity);
		StatusBarUtils.setFakeStatusParams(v, Color.parseColor("#0F141F"), 255);
	}

	@Override
	protected void initView() {
		setActivityTitle(getString(R.string.team_list));
		initRecyclerView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in initView also refreshes the list after ShareAddActivity
		// finishes.
		mPresenter.reqShareUserList(new MapParamsBuilder().put("taiId", folderId).get());
	}
	
	private void initRecyclerView() {
		mAdapter = new ShareListAdapter(null);
		mAdapter.addChildClickViewIds(R.id.evAction);
		mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			if (view.getId() == R.id.evAction) {
				TextTipDialog dialog = new TextTipDialog(mActivity, getString(R.string.tip_51), "");
				dialog.subscribe(o -> {
					// Only the dialog result 1 revokes the share; position is the row tapped when
					// the dialog opened.
					if (o == 1) {
						mPresenter.cancelShare(mAdapter.getData().get(position).getId());
					}
				});
				dialog.show();
			}
		});
		mBinding.recyclerView.setAdapter(mAdapter);
	}

	@Override
	public void reqShareUserListSuccess(List<ShareUserBean> list) {
		// The adapter's own list is cleared and refilled in place, so a null reply leaves an empty
		// list rather than stale rows.
		mAdapter.getData().clear();
		if (list != null) {
			mAdapter.getData().addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void cancelShareSuccess() {
		ToastUtils.showShort(R.string.cancel_success);
		mPresenter.reqShareUserList(new MapParamsBuilder().put("taiId", folderId).get());
	}

	@Override
	protected View[] getClickViews() {
		return new View[]{mBinding.btnAddShareUser};
	}

	@Override
	protected void onBindClick(View v) {
		if (!clickable()) return;
		if (v.getId() == R.id.btnAddShareUser) {
			ShareAddActivity.actionStart(mActivity, folderId);
		}
	}

	@Override
	public void getFromShareUserNameSuccess(ShareUserEntity shareUserEntity) {

	}

}
