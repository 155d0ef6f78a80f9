/*
 * Sends two script requests for a ScriptListView: fetching one item's detail from a caller-built
 * parameter map, and changing a script's status by id. Each call attaches the session token from
 * getToken(), passes the reply through RxHelper.handleResult(), binds it to the view with
 * bindAutoDispose(), and keeps the subscription in mDisposable. Either outcome dismisses the
 * loading dialog. Success goes to a view callback, and a failure message is shown as a long toast.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.ScriptListView;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.Map;

public class ScriptListPresenter extends BasePresenter<ScriptListView> {

    public ScriptListPresenter(ScriptListView view) {
        super(view);
    }


    /**
     * The map is sent as given, and the parsed ItemBean from the reply goes unchanged to
     * getItemDetailSuccess.
     */
    public void getItemDetail(Map<String, Object> map) {
        mDisposable.add(HttpManager.serviceApi().getItemDetail(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ItemBean>(mView) {
                    @Override
                    protected void _onNext(ItemBean itemBean) {
                        mView.hideLoadingDialog();
                        mView.getItemDetailSuccess(itemBean);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }


                }));
    }

    /**
     * Builds its own map from id and status. On success it echoes that same id and status to
     * updateScriptStatusSuccess, because the reply is typed Object and ignored, so the view can
     * update its row from these values alone.
     */
    public void updateScriptStatus(long id, int status) {
        Map<String, Object> map = new MapParamsBuilder()
                .put("id", id)
                .put("status", status)
                .get();

        mDisposable.add(HttpManager.serviceApi().updateScriptStatus(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {

                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.updateScriptStatusSuccess(id, status);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }


                }));
    }
}
