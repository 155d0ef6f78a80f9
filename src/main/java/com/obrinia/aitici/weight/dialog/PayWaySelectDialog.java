/*
 * Shows a bottom sheet for choosing between two payment options and reports the chosen index to
 * the consumer on submit. currentPayWay holds the selection, and switchPayWay redraws both check
 * icons from it. Tapping an icon changes the selection without closing the sheet.
 */
package com.obrinia.aitici.weight.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.DialogPayWayBinding;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;

public class PayWaySelectDialog extends BaseDialog<DialogPayWayBinding, Integer> {

    String text;

    // 0 = Alipay, 1 = WeChat
    final int PAY_WAY_DEF = 0;

    public PayWaySelectDialog(@NonNull Context context,String text) {
        super(context, R.style.bottom_dialog);
        this.text = text;
    }

    @Override
    protected void initView(View view) {
        // Calling switchPayWay here makes the icons show the default selection as soon as the
        // sheet appears.
        mBinding.btnSubmit.setText(text);
        switchPayWay();
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams()
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f);
    }


    int currentPayWay = PAY_WAY_DEF;

    private void switchPayWay(){
        // Exactly one icon is checked for the values 0 and 1; any other value leaves both
        // unchecked.
        mBinding.ivSelectAliPay.setImageResource(currentPayWay == 0 ? R.mipmap.ic_checked_pay : R.mipmap.ic_uncheck_pay);
        mBinding.ivSelectWx.setImageResource(currentPayWay == 1 ? R.mipmap.ic_checked_pay : R.mipmap.ic_uncheck_pay);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.evCancel,mBinding.btnSubmit,mBinding.ivSelectAliPay,mBinding.ivSelectWx};
    }

    @Override
    protected void onBindClick(View v) {
        if (v.getId() == R.id.evCancel) {
            // Cancel closes without calling the consumer.
            dismiss();
        }
        
        if (v.getId() == R.id.btnSubmit) {
            if (consumer != null) {
                // Passes whichever index was tapped last, or the default 0 if no icon was tapped.
                consumer.accept(currentPayWay);
            }
            dismiss();
        }
        if (v.getId() == R.id.ivSelectAliPay){
            currentPayWay = 0;
            switchPayWay();
        }
        if (v.getId() == R.id.ivSelectWx){
            currentPayWay = 1;
            switchPayWay();
        }
    }
}
