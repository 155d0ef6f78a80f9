/*
 * Screen for creating or editing a script entry under a given taiId, entered through one of three
 * static starters that pass data as intent extras, with any item serialized to JSON by Gson.
 * beforeSetContentView reads those extras and sets the edit flag, initView fills the form and tag
 * flow from them, and the submit and delete clicks go to the presenter. The presenter reports back
 * through the AddScriptView callbacks shown here, each of which closes the screen with a slide-out
 * to the right.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityAddScriptBinding;
import com.obrinia.aitici.ui.presenter.AddScriptPresenter;
import com.obrinia.aitici.ui.view.AddScriptView;
import com.obrinia.aitici.weight.bean.ScriptBean;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.flow.TagFlowLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddTaskActivity extends BaseMvpActivity<ActivityAddScriptBinding, AddScriptPresenter>
                    implements AddScriptView{
    /**
     * Owner id, sent as "taiId" when adding; read from the "LONG" extra with default 0.
     */
    long taiId;
    /**
     * Displayed as-is in tvNumber; it is not sent with either save request.
     */
    int number;
    /**
     * True only when a non-empty "BEAN" extra arrived; it picks the title, the delete button
     * visibility, the prefill source and update versus add.
     */
    boolean isEditMold;
    ScriptBean item;
    /**
     * Template used to prefill the form in add mode; ignored whenever edit mode is on.
     */
    ScriptBean addItem;

    /**
     * Add mode with an empty form, so initView preselects tag position 1.
     */
    public static void actionStartAdd(Activity activity, long taiId, int number) {
        Intent intent = new Intent(activity, AddTaskActivity.class);
        intent.putExtra("LONG", taiId);
        intent.putExtra("INT", number);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    /**
     * Add mode prefilled from addItem; it travels under "BEAN2" rather than "BEAN", so edit mode
     * stays off and saving creates a new entry.
     */
    public static void actionStartAdd(Activity activity, long taiId, int number, ScriptBean addItem) {
        Intent intent = new Intent(activity, AddTaskActivity.class);
        intent.putExtra("LONG", taiId);
        intent.putExtra("INT", number);
        intent.putExtra("BEAN2", new Gson().toJson(addItem));
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    /**
     * Edit mode: the "BEAN" extra is what beforeSetContentView checks to switch saving to an
     * update and to show the delete button.
     */
    public static void actionStartEdit(Activity activity, long taiId, int number, ScriptBean item) {
        Intent intent = new Intent(activity, AddTaskActivity.class);
        intent.putExtra("LONG", taiId);
        intent.putExtra("INT", number);
        intent.putExtra("BEAN", new Gson().toJson(item));
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void setStatusBarAboveM(View view) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(view, getResources().getColor(R.color.app_deep_blue), 255);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        taiId = getIntent().getLongExtra("LONG", 0);
        String reqBody = getIntent().getStringExtra("BEAN");
        number = getIntent().getIntExtra("INT", 0);
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so either
        // leaves edit mode off.
        if (!TextUtils.isEmpty(reqBody)) {
            isEditMold = true;
            item = new Gson().fromJson(reqBody, new TypeToken<ScriptBean>() {
            }.getType());
        } else {
            isEditMold = false;
        }
        String reqBody2 = getIntent().getStringExtra("BEAN2");
        if (!TextUtils.isEmpty(reqBody2)) {
            addItem = new Gson().fromJson(reqBody2, new TypeToken<ScriptBean>() {
            }.getType());
        }
        // The returned flag is true when taiId is missing (default 0) or non-positive, e.g. a
        // caller passing 0 gets true.
        return taiId <= 0;
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnSubmit, mBinding.evDelete,mBinding.layRemark, mBinding.evDelete};
    }

    @Override
    protected void onBindClick(View v) {
        // Clicks are dropped while clickable() returns false.
        if (clickable())
            switch (v.getId()) {
                case R.id.btnSubmit:
                    attemptSave();
                    break;
                case R.id.evDelete:
                    attemptDelete();
                    break;

            }
    }

    private void attemptDelete() {
        TextTipDialog dialog = new TextTipDialog(mActivity, getString(R.string.tip_30), "");
        // Only a dialog result of 1 sends the delete; any other value does nothing. evDelete is
        // shown only in edit mode, where item comes from the "BEAN" extra.
        dialog.subscribe(integer -> {
            if (integer == 1) {
                mPresenter.deleteUserScript(new MapParamsBuilder().put("id", item.getId()).get());
            }
        });
        dialog.show();
    }

    @Override
    protected void initView() {
        setActivityTitle(isEditMold ? getString(R.string.edit_camera_script) : getString(R.string.add_camera_script));
        mBinding.tvNumber.setText(String.valueOf(number));
        mBinding.evDelete.setVisibility(isEditMold ? View.VISIBLE : View.GONE);

        // preSet collects tag positions to preselect, filled by the presenter from the prefill
        // item's jingBie value.
        List<String> tagList = mPresenter.getTagList();
        Set<Integer> preSet = new HashSet<>();
        // Edit mode takes precedence: if both extras were present, only item prefills the form.
        if (isEditMold && item != null) {
            mBinding.etName.setText(item.getName());
            mPresenter.setPreSet(item.getJingBie(), preSet);
            mBinding.etRemark.setText(item.getRemarks());
        } else {
            if (addItem != null) {
                mBinding.etName.setText(addItem.getName());
                mPresenter.setPreSet(addItem.getJingBie(), preSet);
                mBinding.etRemark.setText(addItem.getRemarks());
            } else {
                // With nothing to prefill, position 1 of the tag list starts selected.
                preSet.add(1);
            }
        }

        TagFlowLayoutHelper.setNewDataWithPreList(mActivity, mBinding.tagFlowLayout, tagList, preSet);
    }

    /**
     * Name must be non-empty and the presenter's tag string from the flow layout must be
     * non-empty, each failure showing a toast and stopping. Edit sends the item id with the
     * fields, while add sends taiId instead of an id.
     */
    void attemptSave() {
        String name = EditCheckFormat.asString(mBinding.etName);
        String jingBie = mPresenter.getTagString(mBinding.tagFlowLayout);
        // The remark is read raw from the field, unlike the name, which goes through
        // EditCheckFormat.
        String remark = mBinding.etRemark.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.pls_enter_content);
            return;
        }
        if (TextUtils.isEmpty(jingBie)) {
            ToastUtils.showShort(R.string.pls_select_mode);
            return;
        }
        if (isEditMold) {
            mPresenter.updateUserScript(new MapParamsBuilder().put("id", item.getId()).put("name", name).put("jingBie", jingBie).putStringNoEmpty("remarks", remark).get());
        } else {
            mPresenter.addUserScript(new MapParamsBuilder()
                    .put("name", name)
                    .put("taiId", taiId)
                    .put("jingBie", jingBie)
                    .putStringNoEmpty("remarks", remark).get());
        }

    }

    /**
     * Both success callbacks close the screen with the matching slide-to-right exit.
     */
    @Override
    public void addUserScriptSuccess() {
        finish();
        overridePendingTransitionFinishToRight();
    }

    @Override
    public void deleteUserScriptSuccess() {
        finish();
        overridePendingTransitionFinishToRight();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; request code 108 copies the returned "STR" extra into the
        // remark field.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 108:
                String remark = data.getStringExtra("STR");
                mBinding.etRemark.setText(remark);
                break;
        }
    }

}
