/*
 * EditTextActivity is a single-field text editor opened for a result. The caller's EditTextParams
 * travels as JSON under "BEAN" and is decoded before the content view is set. The params then set
 * the title, the starting text, the hint, the length limit, a live counter and the minimum height.
 * Save is enabled only while the field is not empty. Tapping it returns the text under "STR" with
 * RESULT_OK and closes the screen.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityEditTextBinding;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.entity.EditTextParams;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.ui.utils.DensityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class EditTextActivity extends BaseActivity<ActivityEditTextBinding> {

    EditTextParams editTextParams;

    /**
     * The request code comes from the params themselves, so the caller's onActivityResult must
     * match it against the same reqCode.
     */
    public static void actionStartForResult(Activity mActivity, EditTextParams editTextParams) {
        Intent intent = new Intent(mActivity, EditTextActivity.class);
        intent.putExtra("BEAN", new Gson().toJson(editTextParams));
        mActivity.startActivityForResult(intent, editTextParams.reqCode);
        AnimatorController.startFromRight(mActivity);
    }

    @Override
    protected boolean beforeSetContentView() {
        editTextParams = new Gson().fromJson(getIntent().getStringExtra("BEAN"), new TypeToken<EditTextParams>() {
        }.getType());
        // The result is true only when no params were decoded, either because the extra was
        // missing or because it parsed to null. initView reads editTextParams fields without null
        // checks.
        return editTextParams == null;
    }

    @Override
    protected void initView() {
        setActivityTitle(editTextParams.title);

        if (!TextUtils.isEmpty(editTextParams.primaryText)) {
            mBinding.etText.setText(editTextParams.primaryText);
        }

        if (!TextUtils.isEmpty(editTextParams.hint)) {
            mBinding.etText.setHint(editTextParams.hint);
        }

        // A positive maxLength both caps the input through LengthFilter and shows the counter.
        // Zero or a negative value hides the counter and leaves the length unlimited.
        if (editTextParams.maxLength > 0) {
            mBinding.tvTip.setVisibility(View.VISIBLE);
            mBinding.etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editTextParams.maxLength)});
            updateTipText();
        } else {
            mBinding.tvTip.setVisibility(View.GONE);
        }

        mBinding.etText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                checkLegal();
                updateTipText();
            }
        });
        // This runs once here so that Save starts disabled when primaryText was empty. The watcher
        // only fires on later edits.
        checkLegal();

        if (editTextParams.minHeight > 0) {
            // minHeight is taken in dp and converted to pixels.
            mBinding.etText.setMinHeight(DensityUtils.dp2px(editTextParams.minHeight));
        }

        mBinding.etText.requestFocus();
        // This puts the cursor after any prefilled text before the keyboard opens.
        mBinding.etText.setSelection(mBinding.etText.getText().length());
        KeyboardUtils.showSoftInput(mBinding.etText);
    }

    private void updateTipText() {
        if (editTextParams.maxLength <= 0) {
            return;
        }
        String string = mBinding.etText.getText().toString();
        // Example with maxLength 20 and the text "abc": currentLength is 3, and each %1s pads to
        // at least one character, so the tip reads "(3/20)".
        int currentLength = TextUtils.isEmpty(string) ? 0 : string.length();
        mBinding.tvTip.setText(String.format("(%1s/%2s)", currentLength, editTextParams.maxLength));
    }

    private void checkLegal() {
        String string = mBinding.etText.getText().toString();
        // Save is enabled for any non-empty text, whitespace included, because only
        // TextUtils.isEmpty is checked.
        mBinding.btnSave.setEnabled(!TextUtils.isEmpty(string));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.btnSave
        };
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) {
            return;
        }
        if (v.getId() == R.id.btnSave) {
            attemptSaveText();
        }
    }

    private void attemptSaveText() {
        // The extra key "STR" is what the caller reads the edited text from.
        String string = EditCheckFormat.asString(mBinding.etText);
        Intent intent = new Intent();
        intent.putExtra("STR", string);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
