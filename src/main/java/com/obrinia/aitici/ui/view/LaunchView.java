/*
 * Callbacks for launch: a token login either yields a LoginEntity or fails.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.sp.LoginEntity;

public interface LaunchView extends BaseView {
    void tokenLoginSuccess(LoginEntity loginEntity);
    void tokenLoginFailed();
}
