/*
 * Shows a centered message dialog with an optional title and two buttons, and reports 0 for the
 * negative button and 1 for the positive one to the consumer. Both button labels are optional, and
 * empty ones fall back to the app's Cancel and OK strings.
 */
package com.obrinia.aitici.weight.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.obrinia.aitici.R;
import com.obrinia.ui.databinding.DialogTextTipBinding;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

public class TextTipDialog extends BaseDialog<DialogTextTipBinding, Integer> {
    String tipMessage;
    String title;
    String negativeText;
    String activeText;


    public TextTipDialog(@NonNull Context context, String tipMessage, String title) {
        // Passing empty button texts makes initView use the default labels.
        this(context ,tipMessage ,title ,"" ,"");
    }

    public TextTipDialog(@NonNull Context context, String tipMessage, String title, String negativeText, String activeText) {
        super(context, R.style.MineDialog_CenterDialog);
        this.tipMessage = tipMessage;
        this.title = title;
        this.negativeText = negativeText;
        this.activeText = activeText;
    }

    @Override
    protected void initView(View view) {
        if(mBinding != null) {
            mBinding.tvContent.setText(tipMessage);
            // A null or empty title hides the title view entirely instead of leaving a blank line.
            mBinding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            mBinding.tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
            // Default labels are read from resources when the view is built, so they follow the
            // current locale.
            mBinding.btnCancel.setText(TextUtils.isEmpty(negativeText) ? context.getResources().getString(R.string.Cancel) : negativeText);
            mBinding.btnConfirm.setText(TextUtils.isEmpty(activeText) ? context.getResources().getString(R.string.OK) : activeText);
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
        // Both buttons report to the consumer first and then close the dialog.
        if (v.getId() == R.id.btnCancel) {
            if (consumer != null) {
                consumer.accept(0);
            }
            dismiss();
        }else if (v.getId() == R.id.btnConfirm) {
            if (consumer != null) {
                consumer.accept(1);
            }
            dismiss();
        }
    }
}
