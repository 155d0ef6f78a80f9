/*
 * Serves the share list screen: looking up a share user's name, loading the list of share users,
 * and cancelling one share by id. Each request sends the session token, unwraps the reply with
 * RxHelper.handleResult(), is bound to the view through bindAutoDispose(), and is stored in
 * mDisposable. On success the dialog is dismissed and the matching view callback receives the
 * parsed data. On failure the message is shown as a long toast.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.ShareListView;
import com.obrinia.aitici.weight.bean.ShareUserBean;
import com.obrinia.aitici.weight.bean.ShareUserEntity;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.List;
import java.util.Map;

public class ShareListPresenter extends BasePresenter<ShareListView> {

    public ShareListPresenter(ShareListView view) {
        super(view);
    }

    /**
     * Opens no loading dialog itself but dismisses one on either outcome. The ShareUserEntity is
     * passed to the view exactly as the reply parsed it.
     */
    public void getFromShareUserName(Map<String, Object> map) {
        mDisposable.add(HttpManager.serviceApi().getFromShareUserName(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ShareUserEntity>(mView) {
                    @Override
                    protected void _onNext(ShareUserEntity data) {
                        mView.hideLoadingDialog();
                        mView.getFromShareUserNameSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }


    /**
     * The caller's map decides which share users are listed. The List<ShareUserBean> goes
     * unchanged to reqShareUserListSuccess, with the same dismiss-only handling of the dialog.
     */
    public void reqShareUserList(Map<String, Object> map) {
        mDisposable.add(HttpManager.serviceApi().reqShareUserList(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ShareUserBean>>(mView) {
                    @Override
                    protected void _onNext(List<ShareUserBean> data) {
                        mView.hideLoadingDialog();
                        mView.reqShareUserListSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }

    /**
     * Builds its own map holding only the id. cancelShareSuccess receives no id, so the view must
     * remember which share it asked to cancel.
     */
    public void cancelShare(long id) {
        Map<String, Object> map = new MapParamsBuilder()
                .put("id", id)
                .get();

        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().cancelShare(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {

                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.cancelShareSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }


                }));
    }
}
