/*
 * Runs the search screen's item requests: a keyword search across a type or inside one folder,
 * deleting an item, moving items, and listing folders. doSearchItems picks the search route from
 * supId. Both search routes report through the same doSearchItemsSuccess callback, so the view
 * cannot tell which one ran. Every request sends the session token, unwraps the reply with
 * RxHelper.handleResult(), is bound to the view by bindAutoDispose(), and is kept in mDisposable.
 * A failure hides the loading dialog and shows the message as a long toast.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.SearchView;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchView> {

    public SearchPresenter(SearchView view) {
        super(view);
    }

    /**
     * Example: a supId of 0 or -3 calls searchItems(keyword, taibenType) and the folder is
     * ignored. A supId of 12 calls searchItemsInFolder(keyword, 12), and taibenType is not sent.
     */
    public void doSearchItems(String keyword, int supId, int taibenType) {
        // no folder given: search all items of the type, otherwise search inside the folder
        if (supId <= 0)
            searchItems(keyword, taibenType);
        else
            searchItemsInFolder(keyword, supId);
    }

    /**
     * Searches by keyword and taibenType, with isRecycle fixed at 0, so every request from here
     * carries that flag. Keys such as keyWord, with a capital W, are sent as written and must
     * match what reqItemList expects. The dialog is shown before subscribing and hidden on either
     * outcome.
     */
    public void searchItems(String keyword, int taibenType) {
        Map<String, Object> map = new MapParamsBuilder()
                .put("keyWord", keyword)
                .put("taibenType", taibenType)
                .put("isRecycle", 0)
                .get();

        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().reqItemList(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemBean> data) {
                        mView.hideLoadingDialog();
                        mView.doSearchItemsSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }

    /**
     * Folder search sends only keyWord and supId to itemListInFolder, without taibenType or
     * isRecycle, and its results reach the same callback as the type-wide search.
     */
    public void searchItemsInFolder(String keyword, int supId) {
        Map<String, Object> map = new MapParamsBuilder()
                .put("keyWord", keyword)
                .put("supId", supId)
                .get();
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().itemListInFolder(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemBean> data) {
                        mView.hideLoadingDialog();
                        mView.doSearchItemsSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }

    /**
     * The id is sent under the key taibenId. On success the same id goes to deleteItemSuccess, so
     * the view can drop that entry without reloading the list.
     */
    public void deleteItem(int id) {
        Map<String, Object> map = new MapParamsBuilder()
                .put("taibenId", id)
                .get();
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().deleteItem(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        mView.deleteItemSuccess(id);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }

    /**
     * The caller builds the move map. supId is not added to it and serves only to tell
     * moveItemIntoFolderSuccess which folder received the items.
     */
    public void moveItemIntoFolder(Map<String, Object> map, int supId) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().moveItemIntoFolder(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        mView.moveItemIntoFolderSuccess(supId);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }

    /**
     * Opens no loading dialog and calls no view callback on success; it only dismisses the dialog.
     * The view hears about this request only through the toast when it fails.
     */
    public void moveItem(Map<String, Object> map) {
        mDisposable.add(HttpManager.serviceApi().moveItem(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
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
     * Calls the same reqItemList endpoint as searchItems, but with a caller-built map, and hands
     * the list to reqFolderListSuccess instead. Which entries come back depends entirely on the
     * filters in that map.
     */
    public void reqFolderList(Map<String, Object> map) {
         mDisposable.add(HttpManager.serviceApi().reqItemList(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemBean> data) {
                        mView.hideLoadingDialog();
                        mView.reqFolderListSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }

                }));
    }

}
