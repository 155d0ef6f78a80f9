/*
 * Loads items that can be bound to a tab and saves the chosen binding through setTaiebenLabel.
 * Both list methods call the same reqItemList endpoint with a caller-built map and differ only in
 * which view callback receives the result. getIdsSet turns a list of selected items into a set of
 * their ids and makes no request. Network calls carry the session token, pass through
 * RxHelper.handleResult(), are bound with bindAutoDispose(), and are kept in mDisposable.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.TabBindItemView;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TabBindItemPresenter extends BasePresenter<TabBindItemView> {

    public TabBindItemPresenter(TabBindItemView view) {
        super(view);
    }

    /**
     * Shows no dialog itself, dismisses one on either outcome, and passes the list to
     * reqItemListSuccess.
     */
    public void reqItemList(Map<String, Object> map) {
        mDisposable.add(HttpManager.serviceApi().reqItemList(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemBean> data) {
                        mView.hideLoadingDialog();
                        mView.reqItemListSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }

    /**
     * Sends the same request as reqItemList, so the map alone decides what is listed. Only the
     * callback, reqItemListByTabIdSuccess, lets the view tell the two results apart.
     */
    public void reqItemListByTabId(Map<String, Object> map) {
        mDisposable.add(HttpManager.serviceApi().reqItemList(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemBean> data) {
                        mView.hideLoadingDialog();
                        mView.reqItemListByTabIdSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }

    /**
     * Null input gives an empty set, and duplicate ids collapse. For example, items with ids 3, 5
     * and 3 give {3, 5}. The iteration order of the HashSet is not defined.
     */
    public Set<Integer> getIdsSet(List<ItemBean> selectedItems) {
        Set<Integer> temp = new HashSet<>();
        if (selectedItems != null) {
            for (ItemBean item : selectedItems) {
                temp.add(item.getId());
            }
        }
        return temp;
    }

    /**
     * Shows the dialog first, and calls setTaiebenLabelSuccess with no data once the request
     * succeeds.
     */
    public void setTaiebenLabel(Map<String, Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().setTaiebenLabel(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object object) {
                        mView.hideLoadingDialog();
                        mView.setTaiebenLabelSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }
}
