/*
 * Creates a new label or renames and deletes an existing one, then reports the change to other
 * screens through a TabEvent. Edit mode is chosen before the layout is set: it is on only when a
 * non-empty "BEAN" extra is present, which actionStart adds only for a non-null bean. Save goes to
 * add or update depending on the mode, delete asks for confirmation first, and each success posts
 * a TabEvent with action 1 for added, 2 for edited or 3 for deleted before finishing.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityTabHandleBinding;
import com.obrinia.aitici.event.TabEvent;
import com.obrinia.aitici.ui.presenter.TabHandlePresenter;
import com.obrinia.aitici.ui.view.TabHandleView;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加、编辑标签
 */
public class TabHandleActivity extends BaseMvpActivity<ActivityTabHandleBinding, TabHandlePresenter> implements TabHandleView {
	boolean isEditMode = false;
	ItemTabBean itemTabBean;

	public static void actionStart(Activity activity, ItemTabBean itemTabBean) {
		Intent intent = new Intent(activity, TabHandleActivity.class);
		// Passing null starts the screen in add mode because no extra is written.
		if (itemTabBean != null) {
			intent.putExtra("BEAN", new Gson().toJson(itemTabBean));
		}
		activity.startActivity(intent);
		AnimatorController.startFromRight(activity);
	}
	
	@Override
	protected void setStatusBarAboveM(View v) {
		StatusBarUtils.setDarkMode(mActivity);
		StatusBarUtils.setFakeStatusParams(v, Color.parseColor("#0F141F"), 255);
	}

	@Override
	protected boolean beforeSetContentView() {
		super.beforeSetContentView();
		String beanStr = getIntent().getStringExtra("BEAN");
		isEditMode = false;
		if (!TextUtils.isEmpty(beanStr)) {
			itemTabBean = new Gson().fromJson(beanStr, new TypeToken<ItemTabBean>(){}.getType());
			isEditMode = true;
		}
		return false;
	}

	@Override
	protected void initView() {
		setActivityTitle(isEditMode ? "编辑标签" : "添加标签");
		initEditView();
		// Disables save for the empty field at start; in edit mode the setText below fires the
		// watcher again and re-enables it.
		checkSubmitLegal();
		// INVISIBLE rather than GONE keeps the delete view's space in add mode.
		mBinding.evDelete.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
		if (isEditMode) {
			mBinding.etTabName.setText(itemTabBean.getLabelName());
		}
	}
	
	private void initEditView() {
		mBinding.etTabName.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				checkSubmitLegal();
			}
		});
	}

	void checkSubmitLegal() {
		String tabName = mBinding.etTabName.getText().toString();
		// Only an empty string disables save; a name made only of spaces still passes.
		mBinding.btnSave.setEnabled(!TextUtils.isEmpty(tabName));
	}

	@Override
	protected View[] getClickViews() {
		return new View[]{mBinding.btnSave, mBinding.evDelete};
	}

	@Override
	protected void onBindClick(View v) {
		if (!clickable()) return;
		int id = v.getId();
		if (id == R.id.btnSave) {
			attemptSave();
		} else if (id == R.id.evDelete) {
			attemptDelete();
		}
	}

	private void attemptDelete() {
		TextTipDialog dialog = new TextTipDialog(mActivity, "确认删除此标签吗?", "");
		dialog.subscribe(o -> {
			if (o == 1) {
				mPresenter.deleteTaibenLabel(new MapParamsBuilder().put("id", itemTabBean.getId()).get());	
			}
		});
		dialog.show();
	}

	private void attemptSave() {
		String tabName = mBinding.etTabName.getText().toString();
		if (TextUtils.isEmpty(tabName)) {
			return;
		}
		if (isEditMode) {
			// The local bean is renamed before the request so that updateLabelSuccess can post it
			// with the new name.
			itemTabBean.setLabelName(tabName);
			mPresenter.updateTaibenLabel(new MapParamsBuilder().put("id", itemTabBean.getId()).put("labelName", tabName).get());
		} else {
			mPresenter.addTaibenLabel(new MapParamsBuilder().put("labelName", tabName).get());
		}
	}

	@Override
	public void deleteLabelSuccess() {
		TabEvent tabEvent = new TabEvent();
		// Action 3 tells the list screen to remove this label.
		tabEvent.setAction(3);
		tabEvent.setItemTabBean(itemTabBean);
		EventBus.getDefault().post(tabEvent);
		ToastUtils.showShort("删除成功");
		finish();
	}

	@Override
	public void addLabelSuccess(ItemTabBean bean) {
		TabEvent tabEvent = new TabEvent();
		tabEvent.setAction(1);
		tabEvent.setItemTabBean(bean);
		EventBus.getDefault().post(tabEvent);
		finish();
	}

	@Override
	public void updateLabelSuccess(ItemTabBean bean) {
		TabEvent tabEvent = new TabEvent();
		tabEvent.setAction(2);
		// Posts the local bean, renamed in attemptSave, not the bean from the reply.
		tabEvent.setItemTabBean(itemTabBean);
		EventBus.getDefault().post(tabEvent);
		finish();
	}

}
