/*
 * Adds, updates and deletes two kinds of labels, source labels and taiben labels, for a
 * TabHandleView. Each kind has its own endpoints, but each pair shares one view callback: both
 * deletes report to deleteLabelSuccess, both updates to updateLabelSuccess, and both adds to
 * addLabelSuccess. The view therefore handles the two kinds alike. Every method opens the loading
 * dialog first and sends the caller's map with the session token. It then unwraps the reply with
 * RxHelper.handleResult(), binds to the view through bindAutoDispose(), and stores the
 * subscription in mDisposable. A failure dismisses the dialog and shows a long toast.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.TabHandleView;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.utils.LL;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.google.gson.Gson;

import java.util.Map;

public class TabHandlePresenter extends BasePresenter<TabHandleView> {

    public TabHandlePresenter(TabHandleView view) {
        super(view);
    }

    /**
     * The delete reply is typed Object and ignored. deleteLabelSuccess carries no id, so the view
     * must track which label it removed.
     */
    public void deleteSourceLabel(Map<String, Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().deleteSourceLabel(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object object) {
                        mView.hideLoadingDialog();
                        mView.deleteLabelSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }

    /**
     * Follows the same flow as deleteSourceLabel against the taiben endpoint and reports to the
     * same deleteLabelSuccess.
     */
    public void deleteTaibenLabel(Map<String, Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().deleteTaibenLabel(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object object) {
                        mView.hideLoadingDialog();
                        mView.deleteLabelSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }

    /**
     * Posts to updateSourceType and passes the returned ItemTabBean to updateLabelSuccess before
     * dismissing the dialog, so the callback runs while the dialog is still showing.
     */
    public void updateSourceType(Map<String, Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().updateSourceType(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ItemTabBean>(mView) {
                    @Override
                    protected void _onNext(ItemTabBean itemTabBean) {
                        mView.updateLabelSuccess(itemTabBean);
                        mView.hideLoadingDialog();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }

    /**
     * Mirrors updateSourceType for taiben labels, with the same callback and the same order of
     * callback before dismissal.
     */
    public void updateTaibenLabel(Map<String, Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().updateTaibenLabel(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ItemTabBean>(mView) {
                    @Override
                    protected void _onNext(ItemTabBean itemTabBean) {
                        mView.updateLabelSuccess(itemTabBean);
                        mView.hideLoadingDialog();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }


    public void addTaibenLabel(Map<String, Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().addTaibenLabel(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ItemTabBean>(mView) {
                    @Override
                    protected void _onNext(ItemTabBean itemTabBean) {
                        // Serialises the returned label to JSON with a new Gson instance and
                        // writes it through LL.V before the view receives it. This is the only
                        // request in the file that logs its reply.
                        LL.V("addTaibenLabel:" + new Gson().toJson(itemTabBean));
                        mView.addLabelSuccess(itemTabBean);
                        mView.hideLoadingDialog();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }


    /**
     * Source-label counterpart of addTaibenLabel, without the log line. The ItemTabBean from the
     * reply goes to addLabelSuccess before the dialog is dismissed.
     */
    public void addSourceLabel(Map<String, Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().addSourceLabel(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ItemTabBean>(mView) {
                    @Override
                    protected void _onNext(ItemTabBean itemTabBean) {
                        mView.addLabelSuccess(itemTabBean);
                        mView.hideLoadingDialog();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }
}
