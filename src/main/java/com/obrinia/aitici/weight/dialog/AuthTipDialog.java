/*
 * Shows a centered prompt that cannot be closed by tapping outside. It displays agreement text
 * with one colored, tappable phrase, sends 0 for cancel or 1 for submit to the consumer, then
 * dismisses. Tapping the phrase opens AgreementActivity with the argument 2.
 */
package com.obrinia.aitici.weight.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.DialogAuthTipBinding;
import com.obrinia.aitici.ui.activity.AgreementActivity;
import com.obrinia.base.utils.SpanUtils;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

public class AuthTipDialog extends BaseDialog<DialogAuthTipBinding, Integer> {
    Context mContext;

    public AuthTipDialog(Context context) {
        super(context, R.style.MineDialog_CenterDialog);
        this.mContext = context;
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams().setGravity(Gravity.CENTER).setDimAmount(0.5f).setWidth((int) (DensityUtils.getScreenWidth() * 0.76f));
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initView(View view) {
        initBottomTip();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.submit, mBinding.cancel};
    }

    @Override
    protected void onBindClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            if (consumer != null) {
                consumer.accept(0);
            }
            dismiss();
        } else if (id == R.id.submit) {
            if (consumer != null) {
                consumer.accept(1);
            }
            dismiss();
        }
    }

    private void initBottomTip() {
        String originalStr = mContext.getResources().getString(R.string.agreementTip);
        String targetStr = context.getResources().getString(R.string.extra2);
        // Colors the extra2 string inside the agreementTip text and sends the consumer's value to
        // onclickTip, which acts only on 0, the position of the single entry in the target array.
        SpannableString spannableString = SpanUtils.generateSpannableString(new SpanUtils.SpanParams().setOriginalStr(originalStr).setTargetCollection(new String[]{targetStr}).setTargetColor(Color.parseColor("#D64D70")).setConsumer(i -> onclickTip((int) i)));
        mBinding.tvContent.setText(spannableString);
        // The clickable span gets taps only with LinkMovementMethod set; the transparent highlight
        // hides the tap flash on the text.
        mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvContent.setHighlightColor(Color.parseColor("#00000000"));
    }

    private void onclickTip(int i) {
        if (i == 0) {
            // The cast requires that the context given to the constructor is an Activity.
            AgreementActivity.actionStart((Activity) mContext, 2);
        }
    }
}
