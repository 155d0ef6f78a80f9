/*
 * Drives the VIP center screen. Each public method sends one request with the user's token through
 * HttpManager and unwraps it with RxHelper.handleResult. The request is tied to the view's
 * lifecycle through bindAutoDispose, its disposable is kept in mDisposable, and the outcome goes
 * back through a VipCenterView callback. Each success handler and each failure handler closes the
 * loading dialog, and each failure is shown as a long toast. confirmOrder returns a PreOrderBean,
 * while the two pay methods take their own params map, so the presenter keeps no order state
 * between calls.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.entity.PreOrderBean;
import com.obrinia.aitici.entity.VipPriceBean;
import com.obrinia.aitici.entity.WxPaySession;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.VipCenterView;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.Map;

/**
 * @Description Vip中心
 */

public class VipCenterPresenter extends BasePresenter<VipCenterView> {

    public VipCenterPresenter(VipCenterView view) {
        super(view);
    }

    /**
     * Refreshes the stored account: the doOnNext step writes the returned LoginEntity into
     * LoginSp, keeping the stored token, before _onNext runs, so getUserInfoSuccess already sees
     * the updated storage.
     */
    public void getUserInfo(Map<String, Object> params) {
        mDisposable.add(HttpManager.accountApi()
                .getUserInfo(params, getToken())
                .compose(RxHelper.handleResult())
                .doOnNext(LoginSp::putLoginEntityWithoutToken)
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<LoginEntity>(mView) {
                    @Override
                    protected void _onNext(LoginEntity loginEntity) {
                        mView.hideLoadingDialog();
                        // The VIP flag is set to true on every successful response; no field of
                        // loginEntity is read for it.
                        LoginSp.setVip(true);
                        mView.getUserInfoSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * Fetches the current user's VIP prices and passes the bean to queryUserVipPriceSuccess
     * unchanged; like getUserInfo it opens no dialog itself but still hides one on either outcome.
     */
    public void queryUserVipPrice() {
        mDisposable.add(HttpManager.serviceApi()
                .queryUserVipPrice(getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<VipPriceBean>(mView) {
                    @Override
                    protected void _onNext(VipPriceBean bean) {
                        mView.hideLoadingDialog();
                        mView.queryUserVipPriceSuccess(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * Sends the order params; the resulting PreOrderBean goes straight to confirmOrderSuccess and
     * is not kept here.
     */
    public void confirmOrder(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi()
                .confirmOrder(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<PreOrderBean>(mView) {
                    @Override
                    protected void _onNext(PreOrderBean bean) {
                        mView.hideLoadingDialog();
                        mView.confirmOrderSuccess(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * Requests a WeChat payment session for the given params; this presenter only hands the
     * WxPaySession to the view and does not start the payment itself.
     */
    public void payWxOrder(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi()
                .payWxOrder(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<WxPaySession>(mView) {
                    @Override
                    protected void _onNext(WxPaySession wxPaySession) {
                        mView.hideLoadingDialog();
                        mView.payWxOrderSuccess(wxPaySession);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * Alipay counterpart of payWxOrder: the server result is a plain String rather than a bean,
     * passed to payAliOrderSuccess as is.
     */
    public void payAliOrder(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi()
                .payAliOrder(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<String>(mView) {
                    @Override
                    protected void _onNext(String s) {
                        mView.hideLoadingDialog();
                        mView.payAliOrderSuccess(s);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }
}
