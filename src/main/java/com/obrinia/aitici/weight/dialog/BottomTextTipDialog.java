/*
 * Shows a bottom confirmation sheet with a message, an optional title and two buttons. Cancel
 * sends 0 and confirm sends 1 to the consumer, and both dismiss. Empty button texts fall back to
 * the Cancel and OK string resources.
 */
package com.obrinia.aitici.weight.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.obrinia.aitici.R;
import com.obrinia.ui.databinding.DialogTextTipBottomBinding;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;

public class BottomTextTipDialog extends BaseDialog<DialogTextTipBottomBinding, Integer> {
    String title;
    String tipMessage;
    String negativeText;
    String activeText;

    public BottomTextTipDialog(Context context, String tipMessage, String title) {
        // The message argument comes before the title; the empty button texts select the default
        // labels.
        this(context, tipMessage, title, "", "");
    }

    public BottomTextTipDialog(Context context, String tipMessage, String title, String negativeText, String activeText) {
        super(context, R.style.bottom_dialog);
        this.tipMessage = tipMessage;
        this.title = title;
        this.negativeText = negativeText;
        this.activeText = activeText;
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams().setGravity(Gravity.BOTTOM).setDimAmount(0.5f);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnCancel, mBinding.btnConfirm};
    }

    @Override
    protected void onBindClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {
            if (consumer != null) {
                consumer.accept(0);
            }
            // Dismisses after notifying, so with no consumer the buttons only close the sheet.
            dismiss();
        } else if (id == R.id.btnConfirm) {
            if (consumer != null) {
                consumer.accept(1);
            }
            dismiss();
        }
    }

    @Override
    protected void initView(View view) {
        if (mBinding != null) {
            mBinding.tvContent.setText(tipMessage);
            // A null or empty title hides the title view instead of leaving a blank line.
            mBinding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            mBinding.tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
            // TextUtils.isEmpty treats null the same as an empty string, so either one falls back
            // to the resource string.
            mBinding.btnCancel.setText(TextUtils.isEmpty(negativeText) ? context.getResources().getString(R.string.Cancel) : negativeText);
            mBinding.btnConfirm.setText(TextUtils.isEmpty(activeText) ? context.getResources().getString(R.string.OK) : activeText);
        }
    }
}
