/*
 * Loads a list of items and either restores or deletes entries, reporting each result to
 * `RecycleView`. Each call unwraps its response with `RxHelper.handleResult()`, binds to the
 * view's lifecycle, and is added to `mDisposable`. Both callbacks hide the loading dialog, and
 * failures appear as long toasts. Restore and delete pass the entry's id back to the view on
 * success.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.RecycleView;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.List;
import java.util.Map;

public class RecyclePresenter extends BasePresenter<RecycleView> {

    public RecyclePresenter(RecycleView view) {
        super(view);
    }

    /**
     * 回收站列表
     */
    public void reqList(Map<String, Object> map) {
        // The loading dialog is hidden here but never shown, so the caller decides whether one is
        // open. The caller's map selects the items the server returns.
        mDisposable.add(HttpManager.serviceApi().reqItemList(map, getToken())
                .compose(RxHelper.<List<ItemBean>>handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemBean> itemBeanList) {
                        mView.hideLoadingDialog();
                        mView.reqListSuccess(itemBeanList);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }


    public void recoveryRecycle(int id) {
        mView.showLoadingDialog();
        // The request body holds only the entry's id. The same id is passed to
        // `recoveryRecycleSuccess`, so the view can find the entry it affects.
        Map<String, Object> map = new MapParamsBuilder()
                .put("id", id)
                .get();
        mDisposable.add(HttpManager.serviceApi().recoveryRecycle(map, getToken())
                .compose(RxHelper.<Object>handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object object) {
                        mView.hideLoadingDialog();
                        mView.recoveryRecycleSuccess(id);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * The caller builds the request map, and `id` is used only to tell the view which entry was
     * deleted once the call succeeds.
     */
    public void doDelete(Map<String, Object> map, int id) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().doDelete(map, getToken())
                .compose(RxHelper.<Object>handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object object) {
                        mView.hideLoadingDialog();
                        mView.doDeleteSuccess(id);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }
}
