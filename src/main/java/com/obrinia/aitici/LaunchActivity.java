package com.obrinia.aitici;

import android.text.TextUtils;

import com.obrinia.aitici.databinding.ActivityLaunchBinding;
import com.obrinia.aitici.ui.presenter.LaunchPresenter;
import com.obrinia.aitici.ui.view.LaunchView;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;

/**
 * The launcher: with a stored token it logs in again (user/autoLogin) and opens the main page;
 * without one, or when that fails, it opens the login page (the terms dialog only on the first
 * launch).
 */
public class LaunchActivity extends BaseMvpActivity<ActivityLaunchBinding, LaunchPresenter> implements LaunchView {

    @Override
    protected void initView() {
        String token = LoginSp.getToken();
        if (TextUtils.isEmpty(token)) {
            tokenLoginFailed();
        } else {
            mPresenter.tokenLogin(token);
        }
    }

    @Override
    public void tokenLoginSuccess(LoginEntity loginEntity) {
        MainActivity.actionStart(mActivity);
        finish();
    }

    @Override
    public void tokenLoginFailed() {
        boolean isFirstLaunch = LoginSp.isFirstLaunch();
        LoginSp.setFirstLaunch(false);
        LoginActivity.actionStart(mActivity, LoginSp.getTel(), null, isFirstLaunch);
        finish();
    }
}
