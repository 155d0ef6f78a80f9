/*
 * Sends item-list, setting-save, move and delete requests for a folder view and reports results to
 * FolderFView. Each request uses the caller's map (or one built from an id) with the token from
 * getToken(), passes through RxHelper.handleResult(), is bound to the view by bindAutoDispose()
 * and is kept in mDisposable. Failures show the message as a long toast, and reqItemList also
 * calls reqItemListFailed. Only deleteItem shows the loading dialog itself, but every callback
 * hides it.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.FolderFView;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.List;
import java.util.Map;

public class FolderFPresenter extends BasePresenter<FolderFView> {

    public FolderFPresenter(FolderFView view) {
        super(view);
    }

    /**
     * On success the response is dropped; the dialog is hidden and the view gets no success
     * callback.
     */
    public void saveAppSetting(Map<String,Object> map) {
        mDisposable.add(HttpManager.serviceApi().saveAppSetting(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    public void reqItemList(Map<String, Object> map) {
        mDisposable.add(HttpManager.serviceApi().reqItemList(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemBean> list) {
                        mView.hideLoadingDialog();
                        mView.reqItemListSuccess(list);
                    }

                    // Besides the toast, the view is told through reqItemListFailed, so it can
                    // react to a failed load.
                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                        mView.reqItemListFailed();
                    }
                }));
    }

    /**
     * As with saveAppSetting, a successful move only hides the dialog and reports nothing else to
     * the view.
     */
    public void moveItem(Map<String,Object> map){
        mDisposable.add(HttpManager.serviceApi().moveItem(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * Builds the request body itself with the id under "taibenId". The callback captures the same
     * id and passes it to deleteItemSuccess, since the response body is ignored.
     */
    public void deleteItem(int id) {
        Map<String,Object> map = new MapParamsBuilder()
                .put("taibenId",id)
                .get();
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().deleteItem(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.deleteItemSuccess(id);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }
}
