/*
 * Lists the camera scripts of one item, identified by the long "LONG" extra, with its name in the
 * title. The scripts are reloaded from the item detail on every resume, so changes made in
 * AddTaskActivity show up on return. Rows open AddTaskActivity to edit, copy or add a script,
 * passing 1-based positions, and the row toggle updates the script status on the server and then
 * in the adapter.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityScriptListBinding;
import com.obrinia.aitici.ui.presenter.ScriptListPresenter;
import com.obrinia.aitici.ui.view.ScriptListView;
import com.obrinia.aitici.weight.adapter.ScriptAdapter;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ScriptBean;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.StatusBarUtils;

import java.util.List;

/**
 * 摄像头脚本列表
 */
public class TaskListActivity extends BaseMvpActivity<ActivityScriptListBinding, ScriptListPresenter> implements ScriptListView {
	ScriptAdapter mAdapter;
	long taiId;
	String tbName;
	boolean isEditMode;
	
	public static void actionStart(Activity activity, long taiId, String tbName) {
		Intent intent = new Intent(activity, TaskListActivity.class);
		intent.putExtra("LONG", taiId);
		intent.putExtra("STR", tbName);
		activity.startActivity(intent);
		AnimatorController.startFromRight(activity);
	}

	@Override
	protected boolean beforeSetContentView() {
		super.beforeSetContentView();
		taiId = getIntent().getLongExtra("LONG", 0L);
		tbName = getIntent().getStringExtra("STR");
		// Only ids above zero count; the default 0 means no id was passed.
		isEditMode = taiId > 0;
		return false;
	}

	@Override
	protected void setStatusBarAboveM(View v) {
		StatusBarUtils.setDarkMode(mActivity);
		StatusBarUtils.setFakeStatusParams(v, getResources().getColor(R.color.app_deep_blue), 255);
	}

	@Override
	protected void initView() {
		// A null or empty name leaves only the plain camera script title.
		if (TextUtils.isEmpty(tbName)) {
			setActivityTitle(R.string.camera_script);
		} else {
			setActivityTitle(string(R.string.camera_script) + "(" + tbName + ")");
		}
		initRecyclerView();
	}
	
	private void initRecyclerView() {
		mAdapter = new ScriptAdapter(null);
		// A checked toggle is sent as status 1 and an unchecked one as 0.
		mAdapter.setUiEventCallBack((id, isChecked) -> mPresenter.updateScriptStatus(id, isChecked ? 1 : 0));
		mAdapter.addChildClickViewIds(R.id.tvCopy);
		// Edit passes position + 1, so the first row is script 1.
		mAdapter.setOnItemClickListener((adapter, view, position) -> AddTaskActivity.actionStartEdit(mActivity, taiId, position + 1, mAdapter.getData().get(position)));
		mBinding.recyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			if (view.getId() == R.id.tvCopy) {
				// A copy is numbered size + 1: with four scripts the copy of any row becomes
				// script 5.
				AddTaskActivity.actionStartAdd(mActivity, taiId, mAdapter.getData().size() + 1, mAdapter.getData().get(position));
			}
		});
	}
	
	
	@Override
	protected View[] getClickViews() {
		return new View[]{mBinding.tvAdd};
	}

	@Override
	protected void onBindClick(View v) {
		if (!clickable()) return;
		if (v.getId() == R.id.tvAdd) {
			AddTaskActivity.actionStartAdd(mActivity, taiId, mAdapter.getData().size() + 1);
		}
	}

	@Override
	public void getItemDetailSuccess(ItemBean bean) {
		// A null script list clears the rows and shows none.
		List<ScriptBean> list = bean.getScript();
		mAdapter.getData().clear();
		if (list != null) {
			mAdapter.getData().addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void updateScriptStatusSuccess(long id, int status) {
		// Only the row with this id is updated, with no reload.
		mAdapter.updateStatus(id, status);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPresenter.getItemDetail(new MapParamsBuilder().put("taibenId", taiId).put("type", "1").get());
	}
}
