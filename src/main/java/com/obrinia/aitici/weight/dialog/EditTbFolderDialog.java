/*
 * Shows a centered dialog with a text field for a folder name and reports the result to the
 * dialog's consumer: the typed text on confirm, null on cancel. initView may put the given text
 * into the title view, getClickViews hands both buttons to the base dialog, and onBindClick
 * decides what is passed on and when the dialog closes.
 */
package com.obrinia.aitici.weight.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.DialogEditTextBinding;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

public class EditTbFolderDialog extends BaseDialog<DialogEditTextBinding, String> {
    String preText;

    public EditTbFolderDialog(@NonNull Context context,String preText) {
        super(context, R.style.MineDialog_CenterDialog);
        this.preText = preText;
    }

    @Override
    protected void initView(View view) {
        // A null or empty preText leaves the title as the layout defines it; the callers in this
        // package pass "".
        if(mBinding != null && !TextUtils.isEmpty(preText)) {
           mBinding.tvTitle.setText(preText);
        }
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams()
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setWidth((int) (DensityUtils.getScreenWidth() * 0.82f));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnCancel,mBinding.btnConfirm};
    }

    @Override
    protected void onBindClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            if (consumer != null) {
                // Cancel reports null so a subscriber can tell it apart from a real name, which is
                // never empty.
                consumer.accept(null);
            }
            dismiss();
        }else if (v.getId() == R.id.btnConfirm) {
            String text = mBinding.etText.getText().toString();
            // An empty field shows a short toast and returns without dismissing, so the user can
            // keep typing and the consumer never receives an empty string.
            if (TextUtils.isEmpty(text)){
                ToastUtils.showShort("请输入文件夹名称");
                return;
            }
            if (consumer != null) {
                consumer.accept(text);
            }
            dismiss();
        }
    }
}
