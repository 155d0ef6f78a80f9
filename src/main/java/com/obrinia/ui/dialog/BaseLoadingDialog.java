package com.obrinia.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.R;
import com.obrinia.ui.dialog.params.WindowParams;

/**
 * Loading dialog: a spinner with one line of hint text. A subclass names its binding and the view
 * that shows the hint.
 */
public abstract class BaseLoadingDialog<V extends ViewBinding> extends BaseDialog<V, Object> {

    private String hintText;
    private final boolean cancelable;

    public BaseLoadingDialog(Context context, String hintText, boolean cancelable) {
        super(context, R.style.dialog);
        this.hintText = hintText;
        this.cancelable = cancelable;
    }

    protected abstract TextView getHintView();

    /**
     * Takes effect at once when shown, otherwise when the dialog is first shown.
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (mBinding != null) getHintView().setText(hintText);
    }

    @Override
    protected void initView(View root) {
        getHintView().setText(hintText);
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        // BaseDialog applies this on the first show, for both back key and outside touch.
        return cancelable;
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams().setWidth(WindowManager.LayoutParams.WRAP_CONTENT).setDimAmount(0.2f);
    }
}
