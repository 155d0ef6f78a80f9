/*
 * Presenter that posts a new material through addSource and passes the server reply to the view.
 * It shows the loading dialog first, hides it on both outcomes, and only toasts the error text on
 * failure.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.CreationView;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.Map;

public class CreationPresenter extends BasePresenter<CreationView> {

    public CreationPresenter(CreationView view) {
        super(view);
    }

    
    public void addSource(Map<String,Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().addSource(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        mView.addSourceSuccess(data);
                    }

                    @Override
                    protected void _onError(String str) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(str);
                    }
                }));
    }
}
