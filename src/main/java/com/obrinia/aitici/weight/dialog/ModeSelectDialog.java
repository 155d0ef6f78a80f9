/*
 * Shows a bottom sheet with camera and suspend choices that sends 1 or 2 to the consumer. Every
 * bound click, cancel included, ends in dismiss, and cancel sends nothing.
 */
package com.obrinia.aitici.weight.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.DialogModeSelectBinding;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;

public class ModeSelectDialog extends BaseDialog<DialogModeSelectBinding, Integer> {

    public ModeSelectDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams()
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnCancel,mBinding.evCamera,mBinding.evSuspend};
    }

    @Override
    protected void onBindClick(View v) {
        // Both checks also need a consumer, so with none set a choice only closes the sheet.
        if (v.getId() == R.id.evCamera && consumer != null) {
            consumer.accept(1);
        }
        if (v.getId() == R.id.evSuspend && consumer != null){
            consumer.accept(2);
        }
        dismiss();
    }
}
