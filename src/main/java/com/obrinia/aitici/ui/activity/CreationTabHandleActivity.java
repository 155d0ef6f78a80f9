/*
 * Adds or edits one tag: opening with a tag bean serialized as JSON puts the screen in edit mode,
 * and opening without one puts it in add mode. The name field turns the save button on and off,
 * and save and delete go through the presenter. The presenter's success callbacks post a
 * SourceTabEvent, so an open tag list can patch itself before this screen finishes.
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
import com.obrinia.aitici.event.SourceTabEvent;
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

public class CreationTabHandleActivity extends BaseMvpActivity<ActivityTabHandleBinding,TabHandlePresenter> implements TabHandleView {

    /**
     * Set only in beforeSetContentView, before initView reads it; true exactly when a JSON bean
     * arrived, and in that case itemTabBean is non-null.
     */
    boolean isEditMode = false;
    ItemTabBean itemTabBean;

    /**
     * Passing null leaves the BEAN extra unset, which means add mode; a bean is carried as Gson
     * JSON, so the receiver works on an object rebuilt from that text.
     */
    public static void actionStart(Activity activity,ItemTabBean bean){
        Intent intent = new Intent(activity,CreationTabHandleActivity.class);
        if (bean!=null){
            intent.putExtra("BEAN",new Gson().toJson(bean));
        }
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void setStatusBarAboveM(View rootView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(rootView, Color.parseColor("#0F141F"),255);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();

        // A null or empty extra keeps add mode and leaves itemTabBean null.
        String json = getIntent().getStringExtra("BEAN");
        isEditMode = false;
        if (!TextUtils.isEmpty(json)){
            Gson gson = new Gson();
            itemTabBean = gson.fromJson(json,new TypeToken<ItemTabBean>(){}.getType());
            isEditMode = true;
        }

        return false;
    }

    @Override
    protected void initView() {
        setActivityTitle(isEditMode ? "编辑标签":"添加标签");

        initEditView();

        // The watcher is attached first, so the setText below in edit mode re-runs
        // checkSubmitLegal; this call covers add mode, where the field starts empty and save stays
        // disabled.
        checkSubmitLegal();

        // Delete is hidden in add mode, which keeps attemptDelete from being reached while
        // itemTabBean is null.
        mBinding.evDelete.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);

        if (isEditMode){
            mBinding.etTabName.setText(itemTabBean.getTypeName());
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

    /**
     * Only emptiness is checked, so a name of only spaces enables save.
     */
    void checkSubmitLegal(){
        String text = mBinding.etTabName.getText().toString();
        mBinding.btnSave.setEnabled(!TextUtils.isEmpty(text));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.btnSave,
                mBinding.evDelete
        };
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()){
            return;
        }

        switch (view.getId()){
            case R.id.btnSave:
                attemptSave();
                break;
            case R.id.evDelete:
                attemptDelete();
                break;
            default:
                break;
        }
    }

    private void attemptDelete() {
        TextTipDialog dialog = new TextTipDialog(mActivity,"确认删除此标签吗?","");
        // Only a dialog result of 1 sends the delete request; any other value does nothing.
        dialog.subscribe(integer -> {
            if (integer == 1){
                mPresenter.deleteSourceLabel(new MapParamsBuilder().put("typeId",itemTabBean.getId()).get());
            }
        });
        dialog.show();
    }

    private void attemptSave() {
        String text = mBinding.etTabName.getText().toString();
        // Repeats the button-state check so an empty name never reaches the presenter.
        if (TextUtils.isEmpty(text)){
            return;
        }

        if (isEditMode){
            // The bean is renamed before the request is sent, which is why updateLabelSuccess can
            // post itemTabBean with the new name.
            itemTabBean.setTypeName(text);

            mPresenter.updateSourceType(new MapParamsBuilder()
                    .put("typeId",itemTabBean.getId())
                    .put("typeName",text)
                    .get());
        }else {
            mPresenter.addSourceLabel(new MapParamsBuilder()
                    .put("typeName",text)
                    .get());
        }
    }

    @Override
    public void deleteLabelSuccess() {
        SourceTabEvent event = new SourceTabEvent();
        // Action 3 tells the list to remove the entry matching itemTabBean.
        event.setAction(3);
        event.setItemTabBean(itemTabBean);
        EventBus.getDefault().post(event);

        ToastUtils.showShort("删除成功");
        finish();
    }

    @Override
    public void addLabelSuccess(ItemTabBean bean) {
        SourceTabEvent event = new SourceTabEvent();
        // Action 1 appends the bean returned by the presenter; it is the only event built from the
        // server's bean rather than the local one.
        event.setAction(1);
        event.setItemTabBean(bean);
        EventBus.getDefault().post(event);

        finish();
    }

    @Override
    public void updateLabelSuccess(ItemTabBean bean) {
        SourceTabEvent event = new SourceTabEvent();
        // Action 2 replaces the matching list entry with itemTabBean, which already carries the
        // name set in attemptSave.
        event.setAction(2);
        event.setItemTabBean(itemTabBean);
        EventBus.getDefault().post(event);

        finish();
    }
}
