/*
 * Shows a centered tip with a web address that carries a language parameter, and copies that same
 * address to the clipboard on request. initView and the copy click both call createCopyValue, so
 * the shown and the copied text both follow the app language at the moment each is built.
 */
package com.obrinia.aitici.weight.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.base.utils.ClipboardUtils;
import com.obrinia.ui.databinding.DialogPcTipBinding;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;
import com.tanghu.languages.Languages;

public class PcTipDialog extends BaseDialog<DialogPcTipBinding, Integer> {

    final String host = "http://portal.example/index.html";

    public PcTipDialog(@NonNull Context context) {
        super(context, R.style.MineDialog_CenterDialog);
    }

    @Override
    protected void initView(View view) {
        if(mBinding != null) {
            mBinding.tvPcHost.setText(createCopyValue());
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
        return new View[]{mBinding.btnCancel,mBinding.btnCopy};
    }

    @Override
    protected void onBindClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            dismiss();
        }else if (v.getId() == R.id.btnCopy) {
            // The value is rebuilt at click time rather than read from the label; a toast then
            // confirms the copy and the dialog closes.
            ClipboardUtils.copyText(context,createCopyValue());
            ToastUtils.showShort(R.string.address_copy_success);
            dismiss();
        }
    }

    // language=2 for English, 1 otherwise
    String createCopyValue() {
        // Only the exact code "en" counts as English; a language of "de", for example, yields
        // "?language=1".
        boolean isEn = "en".equals(Languages.get(context).getLanguage());
        return host + "?language=" + (isEn ? 2 : 1);
    }
}
