package com.obrinia.base.base.mvp;

import android.app.Activity;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * What a presenter may ask of its screen: lifecycle-bound streams, the loading dialog and the
 * hosting activity.
 */
public interface BaseView {

    <T> AutoDisposeConverter<T> bindAutoDispose();

    void showLoadingDialog();

    void showLoadingDialog(int resId);

    void showLoadingDialog(String tip);

    void showLoadingDialog(boolean touchOff);

    void showLoadingDialog(String tip, boolean touchOff);

    void hideLoadingDialog();

    Activity getRunActivity();

    boolean isDestroyed();
}
