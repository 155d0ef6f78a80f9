/*
 * Collects a new name and hands it back to the caller as an activity result, with no network call.
 * The current name arrives in the STR extra, and the save button stays disabled while the field is
 * empty. Save returns RESULT_OK with the new name under the same STR key.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityEditRecordNameBinding;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.base.utils.StatusBarUtils;

public class EditRecordNameActivity extends BaseActivity<ActivityEditRecordNameBinding> {

    String name;

    /**
     * The caller receives the name in onActivityResult with this requestCode and reads the STR
     * extra.
     */
    public static void actionStartForResult(Activity activity,String name,int requestCode){
        Intent intent = new Intent(activity, EditRecordNameActivity.class);
        intent.putExtra("STR",name);
        activity.startActivityForResult(intent,requestCode);
        AnimatorController.startFromRight(activity);
    }

    /** The same, with the result going to the fragment. */
    public static void actionStartForResult(Fragment fragment, String name, int requestCode) {
        // Started from the fragment so the result reaches the fragment's onActivityResult; the
        // animation still needs the host activity.
        fragment.startActivityForResult(new Intent(fragment.getContext(), EditRecordNameActivity.class).putExtra("STR", name), requestCode);
        AnimatorController.startFromRight(fragment.requireActivity());
    }

    @Override
    protected boolean beforeSetContentView() {
        name = getIntent().getStringExtra("STR");
        // Always false; a null name just leaves the field empty.
        return false;
    }

    @Override
    protected void setStatusBarAboveM(View rootView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(rootView,Color.parseColor("#121825"),255);
    }

    @Override
    protected void initView() {
        setActivityTitle(getString(R.string.title_7));

        mBinding.etTitle.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                checkLegal();
            }
        });

        if (!TextUtils.isEmpty(name)){
            mBinding.etTitle.setText(name);
        }

        // Covers the empty-name case, where setText is skipped and the watcher never runs.
        checkLegal();
    }

    private void checkLegal() {
        String content = EditCheckFormat.asString(mBinding.etTitle);
        mBinding.btnSave.setEnabled(!TextUtils.isEmpty(content));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.btnSave,
        };
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()){
            return;
        }

        if (v.getId() == R.id.btnSave){
            String e = EditCheckFormat.asString(mBinding.etTitle);

            if (!TextUtils.isEmpty(e)){
                Intent intent = new Intent();
                intent.putExtra("STR",e);
                // Only a non-empty name produces RESULT_OK; otherwise the screen stays open.
                setResult(Activity.RESULT_OK,intent);
                finish();
                overridePendingTransitionFinishToRight();
            }

        }
    }
}
