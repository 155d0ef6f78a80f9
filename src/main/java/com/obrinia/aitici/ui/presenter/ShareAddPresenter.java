/*
 * Sends an add-share-user request from a caller-built map for a ShareAddView, with a loading
 * dialog shown while it runs. The request carries the session token, is unwrapped by
 * RxHelper.handleResult(), is bound to the view by bindAutoDispose(), and is kept in mDisposable.
 * Success calls addShareUserSuccess with no data, and a failure shows its message as a long toast.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.ShareAddView;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.Map;

public class ShareAddPresenter extends BasePresenter<ShareAddView> {

    public ShareAddPresenter(ShareAddView view) {
        super(view);
    }

    public void addShareUser(Map<String, Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().addShareUser(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object object) {
                        mView.hideLoadingDialog();
                        mView.addShareUserSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }

}
