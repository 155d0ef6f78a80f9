/*
 * Shows every label, opens the editor or the script picker for a row, and keeps the list in step
 * with edits through EventBus. Labels are loaded once in initView with a direct HTTP call bound to
 * this screen's lifecycle, not through a presenter. Later changes arrive as TabEvents posted by
 * TabHandleActivity and are applied to the adapter row by row instead of reloading, which works
 * only because isRegisterEventBus returns true.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityTabManagerBinding;
import com.obrinia.aitici.event.TabEvent;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.weight.adapter.TabManagerAdapter;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标签管理
 */
public class TabManagerActivity extends BaseActivity<ActivityTabManagerBinding> {
	TabManagerAdapter mAdapter;
	
	public static void actionStart(Activity activity) {
		activity.startActivity(new Intent(activity, TabManagerActivity.class));
		AnimatorController.startFromRight(activity);
	}

	@Override
	protected void initView() {
		setActivityTitle("标签管理");
		initRecyclerView();
		reqItemTabList(0);
	}
	
	@Override
	protected void setStatusBarAboveM(View v) {
		StatusBarUtils.setDarkMode(mActivity);
		StatusBarUtils.setFakeStatusParams(v, Color.parseColor("#0F141F"), 255);
	}
	
	public void reqItemTabList(int supId) {
		Map<String, Object> map = new MapParamsBuilder().putIntegerNoZero("supId", supId).put("status", 0).get();
		addDisposable(HttpManager.serviceApi().getAllTaibenLabel(map, LoginSp.getToken())
				.compose(RxHelper.handleResult()).as(bindAutoDispose()).subscribeWith(new AppSubscriber<List<ItemTabBean>>(this) {
					@Override
					protected void _onNext(List<ItemTabBean> list) {
						getAllTaibenLabelSuccess(list);
					}

					@Override
					protected void _onError(String message) {
						ToastUtils.showLong(message);
					}
				}));
	}

	
	private void getAllTaibenLabelSuccess(List<ItemTabBean> list) {
		// A null list clears the rows and shows none.
		mAdapter.getData().clear();
		if (list != null) {
			mAdapter.getData().addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}

	private void initRecyclerView() {
		mAdapter = new TabManagerAdapter(null);
		mAdapter.addChildClickViewIds(R.id.tvTabName, R.id.evAction);
		mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			int id = view.getId();
			if (id == R.id.tvTabName) {
				// Rows whose id is 0 do not open the editor; the script picker on evAction opens
				// for every row.
				if (mAdapter.getData().get(position).getId() != 0) {
					TabHandleActivity.actionStart(mActivity, mAdapter.getData().get(position));
				}
			} else if (id == R.id.evAction) {
				TabBindItemActivity.actionStart(mActivity, mAdapter.getData().get(position));	
			}
		});
		mBinding.recyclerView.setAdapter(mAdapter);
	}

	@Override
	protected View[] getClickViews() {
		return new View[]{mBinding.btnAddTab};
	}

	@Override
	protected void onBindClick(View v) {
		if (!clickable()) return;
		if (v.getId() == R.id.btnAddTab) {
			TabHandleActivity.actionStart(mActivity, null);	
		}
	}

	// 1: added, 2: edited, 3: deleted
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent1(TabEvent tabEvent){
		switch (tabEvent.getAction()) {
			case 1:
				// Action 1 appends; with three rows already shown the new one lands at index 3,
				// which is size - 1 after the add.
				mAdapter.getData().add(tabEvent.getItemTabBean());
				mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);
				break;
			case 2:
				// indexOf returns a negative value when the bean is not found, and the edit is
				// then ignored.
				int position = mAdapter.indexOf(tabEvent.getItemTabBean());
				if (position >= 0) {
					mAdapter.getData().set(position, tabEvent.getItemTabBean());
					mAdapter.notifyItemChanged(position);
				}
				break;
			case 3:
				// Reuses position from case 2, since switch cases share one scope; a deletion for
				// an unknown label does nothing.
				position = mAdapter.indexOf(tabEvent.getItemTabBean());
				if (position >= 0) {
					mAdapter.getData().remove(position);
					mAdapter.notifyItemRemoved(position);
				}
				break;
		}
	}
	
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
}
