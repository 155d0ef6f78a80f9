/*
 * Loads the VIP purchase records: getOrderRecordList sends the caller's paging params with the
 * token, unwraps the result and passes the untyped PageBean to the view, or shows a long toast
 * when the request fails.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.http.surpport.PageBean;
import com.obrinia.aitici.ui.view.VipRecordView;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.Map;

/**
 * @Description Vip记录
 */

public class VipRecordPresenter extends BasePresenter<VipRecordView> {

    public VipRecordPresenter(VipRecordView view) {
        super(view);
    }

    /**
     * No loading dialog is opened here, but both outcomes hide it, so a dialog the caller showed
     * is closed either way.
     */
    public void getOrderRecordList(Map<String, Object> params) {
        mDisposable.add(HttpManager.serviceApi()
                .getOrderRecordList(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<PageBean<Object>>(mView) {
                    @Override
                    protected void _onNext(PageBean<Object> bean) {
                        mView.hideLoadingDialog();
                        mView.getOrderRecordListSuccess(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }
}
