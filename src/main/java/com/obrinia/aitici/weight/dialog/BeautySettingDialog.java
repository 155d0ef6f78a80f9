/*
 * Shows a bottom sheet with one seek bar and sends every progress change to the consumer. The
 * cancel button only dismisses.
 */
package com.obrinia.aitici.weight.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;

import com.obrinia.aitici.R;
import com.obrinia.aitici.core.LSeekBarChangeListener;
import com.obrinia.aitici.databinding.ViewBeautySettingBinding;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;

public class BeautySettingDialog extends BaseDialog<ViewBeautySettingBinding, Integer> {
    int initProgress;

    public BeautySettingDialog(Context context, int initProgress) {
        super(context, R.style.bottom_dialog);
        this.initProgress = initProgress;
    }

    @Override
    protected WindowParams getWindowParams() {
        // The very low dim leaves the screen behind the sheet almost unshaded while the slider
        // moves.
        return new WindowParams().setGravity(Gravity.BOTTOM).setDimAmount(0.02f);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.evCancel};
    }

    @Override
    protected void onBindClick(View v) {
        if (v.getId() == R.id.evCancel) {
            dismiss();
        }
    }

    @Override
    protected void initView(View view) {
        // Set before the listener is attached, so the starting value is not sent to the consumer.
        mBinding.seekBar.setProgress(initProgress);
        mBinding.seekBar.setOnSeekBarChangeListener(new LSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for code-driven changes as well as drags, because fromUser is not checked.
                if (consumer != null) {
                    consumer.accept(progress);
                }
            }
        });
    }
}
