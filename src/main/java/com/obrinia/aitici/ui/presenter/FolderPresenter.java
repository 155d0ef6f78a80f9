/*
 * Backs a folder view with requests to copy an item, list a folder's items, list folders, delete
 * an item and move an item into a folder. Each request adds the token from getToken(), passes
 * through RxHelper.handleResult(), is bound to the view by bindAutoDispose() and is kept in
 * mDisposable. Success goes to a FolderView callback and failure to a long toast. The copy, delete
 * and move calls show the loading dialog first, while the two list calls only hide it.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.FolderView;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.List;
import java.util.Map;

public class FolderPresenter extends BasePresenter<FolderView> {

    public FolderPresenter(FolderView view) {
        super(view);
    }

    /**
     * The ItemBean in the response goes to copyTaibenSuccess; the dialog is shown first and hidden
     * on both outcomes.
     */
    public void copyTaiben(Map<String,Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().copyTaiben(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ItemBean>(mView) {
                    @Override
                    protected void _onNext(ItemBean itemBean) {
                        mView.hideLoadingDialog();
                        mView.copyTaibenSuccess(itemBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * The list from the response goes to itemListInFolderSuccess unchanged, and a failure gives
     * only a toast.
     */
    public void itemListInFolder(Map<String,Object> map) {
        mDisposable.add(HttpManager.serviceApi().itemListInFolder(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemBean> list) {
                        mView.hideLoadingDialog();
                        mView.itemListInFolderSuccess(list);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * Same request as FolderFPresenter.deleteItem: the id goes under "taibenId". The captured id,
     * not the ignored response, tells deleteItemSuccess which item was removed.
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

    /**
     * Uses the same reqItemList endpoint as FolderFPresenter but delivers the list to
     * reqFolderListSuccess; on failure it also calls reqItemListFailed after the toast.
     */
    public void reqFolderList(Map<String, Object> map) {
        mDisposable.add(HttpManager.serviceApi().reqItemList(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemBean> list) {
                        mView.hideLoadingDialog();
                        mView.reqFolderListSuccess(list);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                        mView.reqItemListFailed();
                    }
                }));
    }

    /**
     * itemId is used only by the success callback to tell the view which item moved; the map is
     * sent as given and the response body is ignored.
     */
    public void moveItemIntoFolder(Map<String,Object> map,int itemId) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().moveItemIntoFolder(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.moveItemIntoFolderSuccess(itemId);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }
}
