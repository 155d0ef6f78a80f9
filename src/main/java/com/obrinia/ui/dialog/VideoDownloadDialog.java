/*
 * Small centered progress dialog with no dim behind it and no way to cancel it by the user; the
 * caller pushes progress values through setProgress.
 */
package com.obrinia.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.obrinia.ui.R;
import com.obrinia.ui.databinding.DialogVideoDownloadBinding;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

public class VideoDownloadDialog extends BaseDialog<DialogVideoDownloadBinding, Object> {

    public VideoDownloadDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void initView(View root) {

    }

    @Override
    protected WindowParams getWindowParams() {
        float ratio = 0.39808154f;
        // The width uses the shorter screen side, so it stays the same in both orientations: a
        // 1080 shorter side gives (int) 429.93, which is 429.
        int width = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        // A dim of 0 makes BaseDialog clear the dim flag as well.
        return new WindowParams().setGravity(Gravity.CENTER).setWidth((int) (width * ratio))
            .setHeight(WindowManager.LayoutParams.WRAP_CONTENT).setDimAmount(0f);
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    public void setProgress(int progress) {
        mBinding.progressView.setProgress(progress);
    }
}
