/*
 * Activity layer that implements BaseView. It keeps one reused loading dialog, supplies a stream
 * converter bound to ON_DESTROY, and adds helpers for titles, formatting, click throttling, click
 * wiring and finish transitions. The loading dialog is dismissed in onDestroy if it is still
 * showing.
 */
package com.obrinia.base.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.obrinia.base.R;
import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.ui.dialog.BaseLoadingDialog;
import com.obrinia.ui.dialog.LoadingDialogController;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class BaseThemeActivity extends BaseLanguageActivity implements BaseView{
    /**
     * Used as the tip by showLoadingDialog() and showLoadingDialog(boolean). It is a fixed
     * literal, not a resource, so it does not follow the attached language context.
     */
    final String LOADING_DIALOG_TIP_DEFAULT = "正在加载";

    private BaseLoadingDialog<?> mLoadingDialog;

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null&&mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    public void showLoadingDialog() {
        showLoadingDialog(LOADING_DIALOG_TIP_DEFAULT, true);
    }

    @Override
    public void showLoadingDialog(int resId) {
        showLoadingDialog(getResources().getString(resId));
    }

    @Override
    public void showLoadingDialog(String tip) {
        showLoadingDialog(tip, true);
    }

    @Override
    public void showLoadingDialog(boolean touchOff) {
        showLoadingDialog(LOADING_DIALOG_TIP_DEFAULT,touchOff);
    }

    @Override
    public void showLoadingDialog(String tip, boolean touchOff) {
        // A call made while the dialog is showing is ignored, whatever tip it passes.
        if (mLoadingDialog!=null&& mLoadingDialog.isShowing()) {
            return;
        }
        // The dialog is built once and then reused, and later calls only change its text. The
        // cancelable value reaches the factory only on the first creation; after that only
        // setCanceledOnTouchOutside follows touchOff.
        if (mLoadingDialog==null){
            mLoadingDialog = createLoadingDialog(tip, touchOff);
        }else {
            mLoadingDialog.setHintText(tip);
        }
        mLoadingDialog.setCanceledOnTouchOutside(touchOff);
        mLoadingDialog.show();
    }

    /**
     * Subclasses override this to supply a different dialog.
     */
    protected BaseLoadingDialog<?> createLoadingDialog(String loadingMsg, boolean cancelable) {
        return LoadingDialogController.createDefaultLoadingDialog(this, loadingMsg, cancelable);
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog!=null&& mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @SuppressLint("NonConstantResourceId")
    protected void setActivityTitle(String title) {
        // Only layouts with a tvTitle view are updated; otherwise nothing happens.
        TextView titleView = findViewById(R.id.tvTitle);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void setActivityTitle(int res) {
        setActivityTitle(getString(res));
    }

    protected String format(int res,String string){
       return String.format(getString(res),string);
    }

    protected String format(int res, Object... objects) {
        return String.format(getString(res), objects);
    }

    private long lastTime;

    /**
     * One lastTime is shared by every view, and a rejected call does not move it. With the default
     * gap of 400 and a pass at 5000 ms, a call at 5300 fails and one at 5401 passes.
     */
    protected boolean clickable(long gap) {
        long current = System.currentTimeMillis();
        boolean enable = current - lastTime > gap;
        if (enable) {
            lastTime = current;
        }
        return enable;
    }

    protected boolean clickable() {
        boolean clickable = clickable(400);
        return clickable;
    }

    /**
     * All given views share one listener that routes to onBindClick, which does nothing unless
     * overridden.
     */
    protected void addClickViews(@NonNull View... views) {
        View.OnClickListener listener = v -> onBindClick(v);
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    protected void onBindClick(View v){

    }

    /**
     * overridePendingTransition takes effect when called right after finish() or startActivity().
     */
    public void overridePendingTransitionFinishToBottom(){
        overridePendingTransition(R.anim.none, R.anim.finish_bottom_exit);
    }

    public void overridePendingTransitionFinishToRight(){
        overridePendingTransition(R.anim.finish_right_enter, R.anim.finish_right_exit);
    }

    protected void overridePendingTransitionFinishAlpha(){
        overridePendingTransition(R.anim.none, R.anim.finish_alpha);
    }

    @Override
    public Activity getRunActivity() {
        return this;
    }
}
