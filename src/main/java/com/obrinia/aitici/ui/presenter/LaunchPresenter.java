/*
 * Logs in with a token. tokenLogin sends the token to accountApi().tokenLogin, stores the returned
 * LoginEntity through LoginSp, and then tells the view whether it succeeded.
 */
package com.obrinia.aitici.ui.presenter;

import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.LaunchView;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

public class LaunchPresenter extends BasePresenter<LaunchView> {
    public LaunchPresenter(LaunchView mView) {
        super(mView);
    }
    /**
     * Failure shows no toast; the view only gets tokenLoginFailed and decides the next step
     * itself.
     */
    public void tokenLogin(String token){
        mDisposable.add(HttpManager.accountApi().tokenLogin(token)
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<LoginEntity>(mView) {
                    @Override
                    protected void _onNext(LoginEntity data) {
                        mView.hideLoadingDialog();
                        //保存个人信息
                        LoginSp.putLoginEntity(data);
                        // The entity is saved before tokenLoginSuccess runs, so LoginSp already
                        // holds it when the view reacts.
                        mView.tokenLoginSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        mView.tokenLoginFailed();
                    }
                }));
    }
}
