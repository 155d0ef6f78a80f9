/*
 * Lets the user pick which scripts belong to one label and saves the choice. The label travels in
 * as Gson JSON and is parsed before the layout is set. initView fires two requests, one for all
 * scripts and one for those already under the label; each success stores its list and calls
 * attemptShowData, which waits until both fields are non-null, then marks the label's ids as
 * selected and adds all scripts. Submitting sends the selected ids as "taibenIds", posts
 * ItemChangedEvent on success and closes.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityTabBindItemBinding;
import com.obrinia.aitici.event.ItemChangedEvent;
import com.obrinia.aitici.ui.presenter.TabBindItemPresenter;
import com.obrinia.aitici.ui.view.TabBindItemView;
import com.obrinia.aitici.weight.adapter.ItemSelectAdapter;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 为标签选择收藏内容 - 如台本
 */
public class TabBindItemActivity extends BaseMvpActivity<ActivityTabBindItemBinding, TabBindItemPresenter> implements TabBindItemView {
	ItemSelectAdapter mAdapter;
	ItemTabBean tabBean;
	List<ItemBean> totalList;
	List<ItemBean> tabList;

	public static void actionStart(Activity activity, ItemTabBean tabBean) {
		Intent intent = new Intent(activity, TabBindItemActivity.class);
		intent.putExtra("BEAN", new Gson().toJson(tabBean));
		activity.startActivity(intent);
		AnimatorController.startFromRight(activity);
	}
	
	@Override
	protected boolean beforeSetContentView() {
		super.beforeSetContentView();
		// Gson yields null when the extra is missing, so this method returns true only in that
		// case and false once a label is parsed.
		tabBean = new Gson().fromJson(getIntent().getStringExtra("BEAN"), new TypeToken<ItemTabBean>(){}.getType());
		if (tabBean == null) {
			return true;
		}
		return false;
	}

	@Override
	protected void initView() {
		setActivityTitle("选择台本");
		initRecyclerView();

		mPresenter.reqItemList(new MapParamsBuilder().put("isRecycle", 0).put("taibenType", 1).get());
		mPresenter.reqItemListByTabId(new MapParamsBuilder().put("isRecycle", 0).put("taibenType", 1).put("labelId", tabBean.getId()).get());
	}

	@Override
	protected void setStatusBarAboveM(View v) {
		StatusBarUtils.setDarkMode(mActivity);
		StatusBarUtils.setFakeStatusParams(v, Color.parseColor("#121825"), 255);
	}

	private void initRecyclerView() {
		mAdapter = new ItemSelectAdapter(null);
		mBinding.recyclerView.setAdapter(mAdapter);
	}

	@Override
	public void reqItemListSuccess(List<ItemBean> list) {
		// A null reply becomes an empty list so that attemptShowData can tell a result that
		// arrived empty from one still pending.
		totalList = list == null ? new ArrayList<>() : list;
		attemptShowData();
	}

	// shows the list only once both requests have returned
	private void attemptShowData() {
		if (totalList == null || tabList == null) {
			return;
		}
		// Selection is set before rows are added so the first redraw already shows which scripts
		// the label holds.
		mAdapter.setSelected(mPresenter.getIdsSet(tabList));
		mAdapter.getData().addAll(totalList);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void reqItemListByTabIdSuccess(List<ItemBean> list) {
		tabList = list == null ? new ArrayList<>() : list;
		attemptShowData();
	}

	@Override
	public void setTaiebenLabelSuccess() {
		EventBus.getDefault().post(new ItemChangedEvent()); // the lists show each script's labels
		finish();
		overridePendingTransitionFinishToRight();
	}

	@Override
	protected View[] getClickViews() {
		return new View[]{mBinding.btnSubmit};
	}

	@Override
	protected void onBindClick(View v) {
		if (!clickable()) return;
		if (v.getId() == R.id.btnSubmit) {
			String str = mAdapter.getSelectIds();
			// When getSelectIds returns null, the parameter is sent as an empty string rather than
			// left out.
			mPresenter.setTaiebenLabel(new MapParamsBuilder().put("labelId", tabBean.getId()).put("taibenIds", str == null ? "" : str).get());
		}
	}

}
