/*
 * Adds a share user to a folder. The folder id arrives as a long extra, and the user types a phone
 * number; the save button is enabled only while that field is not empty. Save sends the folder id
 * and the number to the presenter, and on success a toast shows and the screen closes.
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
import com.obrinia.aitici.databinding.ActivityShareAddBinding;
import com.obrinia.aitici.ui.presenter.ShareAddPresenter;
import com.obrinia.aitici.ui.view.ShareAddView;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.StatusBarUtils;

public class ShareAddActivity extends BaseMvpActivity<ActivityShareAddBinding, ShareAddPresenter> implements ShareAddView {

    /**
     * The id is stored under "LONG", the key beforeSetContentView reads.
     */
    public static void actionStart(Activity activity, long id) {
        Intent intent = new Intent(activity, ShareAddActivity.class);
        intent.putExtra("LONG", id);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void setStatusBarAboveM(View mStatusBarView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(mStatusBarView, Color.parseColor("#0F141F"), 255);
    }

    long folderId;
    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        // A missing extra defaults to 0; the method returns true only when the id is 0 or
        // negative.
        folderId = getIntent().getLongExtra("LONG", 0);
        return folderId <= 0;
    }

    @Override
    protected void initView() {
        setActivityTitle(getString(R.string.add_share_user));
        initEditView();
        // Run once so the button state matches the field's starting text before any typing.
        checkSubmitLegal();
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
        String et = mBinding.etTabName.getText().toString();
        mBinding.btnSave.setEnabled(!TextUtils.isEmpty(et));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.btnSave,
        };
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()) return;

        if (view.getId() == R.id.btnSave) {
            attemptSave();
        }
    }

    private void attemptSave() {
        String et = mBinding.etTabName.getText().toString();
        // Guards the request against an empty field, in addition to the disabled button.
        if (TextUtils.isEmpty(et)) {
            return;
        }
        // taiId 文件夹 ID, tel 电话号码
        MapParamsBuilder builder = new MapParamsBuilder()
                .put("taiId", folderId)
                .put("tel", et);
        mPresenter.addShareUser(builder.get());
    }

    @Override
    public void addShareUserSuccess() {
        ToastUtils.showShort(R.string.successfully_add);

        // The screen closes with the slide-to-right transition, in the same direction the
        // launcher's slide-in used.
        finish();
        overridePendingTransitionFinishToRight();
    }
}
