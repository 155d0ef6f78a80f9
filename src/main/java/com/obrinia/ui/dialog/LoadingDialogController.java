package com.obrinia.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.obrinia.ui.databinding.DialogLoadingBinding;

/**
 * Makes the loading dialogs the screens show while they wait for the server.
 */
public class LoadingDialogController {

    /**
     * @param cancelable whether the back key and a tap outside close it
     */
    public static BaseLoadingDialog<?> createDefaultLoadingDialog(Context context, String text, boolean cancelable) {
        return new DefaultLoadingDialog(context, text, cancelable);
    }

    static class DefaultLoadingDialog extends BaseLoadingDialog<DialogLoadingBinding> {

        DefaultLoadingDialog(Context context, String text, boolean cancelable) {
            super(context, text, cancelable);
        }

        @Override
        protected TextView getHintView() {
            return mBinding.tvHint;
        }
    }
}
