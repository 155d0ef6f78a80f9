/*
 * Callbacks for the login flow: the login result, sending an SMS code without a token, app
 * settings, a show-folder flag and a user-existence check.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.app.AppSetting;
import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.sp.LoginEntity;

public interface LoginView extends BaseView {
    void reqLoginSuccess(LoginEntity loginEntity);

    void sendSmsCodeNoTokenSuccess();

    /**
     * Failure hands back a string code.
     */
    void sendSmsCodeNoTokenFailed(String code);

    void getAppSettingSuccess(AppSetting data);
    /**
     * Both this and isExistUser take a boxed Integer, so by the signature the value may be null.
     */
    void isShowFolderSuccess(Integer isShow);
    void isExistUser(Integer data);


}
