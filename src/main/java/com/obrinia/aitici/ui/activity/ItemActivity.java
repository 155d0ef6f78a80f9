/*
 * ItemActivity is an MVP screen with a deep-blue fake status bar and two buttons. One button
 * rotates the suspend view by a quarter turn on each tap. The other sends the user to the system
 * overlay-permission settings when that permission is missing.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityItemBinding;
import com.obrinia.aitici.ui.presenter.ItemPresenter;
import com.obrinia.aitici.ui.view.ItemView;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.StatusBarUtils;

public class ItemActivity extends BaseMvpActivity<ActivityItemBinding, ItemPresenter> implements ItemView {

    @Override
    protected void setStatusBarAboveM(View rootView) {
        StatusBarUtils.setDarkMode(mActivity);
        // The color is applied at alpha 255, so the fake status bar is fully opaque behind the
        // dark-mode icons.
        StatusBarUtils.setFakeStatusParams(rootView, getResources().getColor(R.color.app_deep_blue), 255);
    }

    public static void actionStart(Activity mActivity) {
        Intent intent = new Intent(mActivity, ItemActivity.class);
        mActivity.startActivity(intent);
        AnimatorController.startFromRight(mActivity);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.btnRotate,
                mBinding.btnSuspend,
        };
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnSuspend:
                // Without overlay permission the user is sent to the settings screen. When
                // permission is already granted, this branch does nothing further.
                if (!Settings.canDrawOverlays(getApplicationContext())) {
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
                    return;
                }
                break;
            case R.id.btnRotate:
                float rotation = mBinding.suspend.getRotation();
                // Rotation builds up with each tap: 0, 90, 180, 270, then 360 and beyond, since
                // the value is never wrapped.
                mBinding.suspend.setRotation(rotation + 90);
                break;
        }
    }
}
