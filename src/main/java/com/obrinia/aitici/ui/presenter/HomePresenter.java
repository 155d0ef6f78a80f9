/*
 * Runs the home screen's script and folder operations. Each request method builds or takes a
 * parameter map and sends it with the token from getToken() through HttpManager.serviceApi(), then
 * reports back through a matching HomeView callback. Every request is composed with
 * RxHelper.handleResult(), bound through the view's bindAutoDispose, and added to the inherited
 * mDisposable, so each subscriber receives only the result payload. On failure every request hides
 * the loading dialog and shows the message as a long toast, and the three reqItemList-based
 * methods also call reqItemListFailed. Two pure helpers, getEmptyDefList and filterLabel, reshape
 * lists for display without any network call.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.HomeView;
import com.obrinia.aitici.weight.bean.BannerBean;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; it relies on mView, mDisposable and getToken() inherited from
 * BasePresenter.
 */
public class HomePresenter extends BasePresenter<HomeView> {
    public HomePresenter(HomeView mView) {
        super(mView);
    }

    /*
    设置台本置底
     */
    public void reqStickBottom(Map<String,Object> map){
        // The dialog is shown before the request and both callbacks hide it, so it closes whether
        // the call succeeds or fails.
        mView.showLoadingDialog();
        // The response body is ignored and only success or failure matters, which is why the
        // subscriber is typed as Object.
        mDisposable.add(HttpManager.serviceApi().setBottom(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.setBottomSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /*
    台本置顶或取消
     */
    public void reqStickTop(Map<String,Object> map){
        mView.showLoadingDialog();
        // Same flow as reqStickBottom but against setTopping; this method adds nothing to map, so
        // whatever selects pinning versus unpinning must already be in it.
        mDisposable.add(HttpManager.serviceApi().setTopping(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.reqStickTopSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /*
       修改台本的排序方式
     */
    public void saveAppSetting(Map<String,Object> map){
        // Nothing is shown before this call, and success calls no view method other than
        // hideLoadingDialog; only a failure is visible to the user, as a toast.
        mDisposable.add(HttpManager.serviceApi().saveAppSetting(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /*
   创建台本夹
    */
    public void addFolder(Map<String,Object> map){
        mView.showLoadingDialog();
        // The ItemBean returned by the server for the new folder is passed straight to
        // addFolderSuccess.
        mDisposable.add(HttpManager.serviceApi().addItem(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ItemBean>(mView) {
                    @Override
                    protected void _onNext(ItemBean o) {
                        mView.hideLoadingDialog();
                        mView.addFolderSuccess(o);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /*
        设置默认标签
         */
    public void setDefaultLabel(ItemTabBean selectItemTabBean) {
        mView.showLoadingDialog();
        // The only parameter is labelId, read from the given tab, so selectItemTabBean must not be
        // null.
        Map<String,Object> map = new MapParamsBuilder().put("labelId",selectItemTabBean.getId()).get();
        mDisposable.add(HttpManager.serviceApi().setDefaultLabel(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        // The tab instance captured from the argument is handed back, not anything
                        // taken from the response.
                        mView.setDefaultLabelSuccess(selectItemTabBean);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /*
    获取台本分类标签
     */
    public void getAllTaibenLabel(int supId) {
        // status is always sent as 0, while supId goes through putIntegerNoZero instead of plain
        // put.
        Map<String,Object> map = new MapParamsBuilder().putIntegerNoZero("supId",supId).put("status",0).get();
        mDisposable.add(HttpManager.serviceApi().getAllTaibenLabel(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemTabBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemTabBean> data) {
                        mView.hideLoadingDialog();
                        mView.getAllTaibenLabelSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /*
    删除台本
     */
    public void deleteItem(int id) {
        // The int id is sent under the key taibenId.
        Map<String,Object> map = new MapParamsBuilder().put("taibenId",id).get();
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().deleteItem(map,getToken())
                        .compose(RxHelper.handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<Object>(mView) {
                            @Override
                            protected void _onNext(Object data) {
                                mView.hideLoadingDialog();
                                // The response object is ignored, and the caller's id is echoed
                                // back so the view receives which entry was deleted.
                                mView.deleteItemSuccess(id);
                            }

                            @Override
                            protected void _onError(String msg) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(msg);
                            }
                        }));
    }

    /*
    台本复制到指定文件夹
     */
    public void copyTaiben(Map<String,Object> map) {
        mView.showLoadingDialog();
        // The server returns the copy as an ItemBean, which is forwarded to copyTaibenSuccess.
        mDisposable.add(HttpManager.serviceApi().copyTaiben(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ItemBean>(mView) {
                    @Override
                    protected void _onNext(ItemBean data) {
                        mView.hideLoadingDialog();
                        mView.copyTaibenSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /*
    台本移到指定文件夹
     */
    public void moveItemIntoFolder(Map<String,Object> map,int taibenId) {
        // This method does not add taibenId to map; map alone carries the request, and taibenId is
        // only handed back to moveItemIntoFolderSuccess.
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().moveItemIntoFolder(map, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        mView.moveItemIntoFolderSuccess(taibenId);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /*
    移动标签
     */
    public void moveItem(Map<String,Object> map) {
        // Label reordering shows nothing before the call, and success only hides the dialog.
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

    /*
    请求轮播图
     */
    public void reqBannerList() {
        // Takes no parameters besides the token; the banner list goes to reqBannerListSuccess.
        mDisposable.add(HttpManager.serviceApi().reqBannerList(getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<BannerBean>>(mView) {
                    @Override
                    protected void _onNext(List<BannerBean> data) {
                        mView.hideLoadingDialog();
                        mView.reqBannerListSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /*
    获取我的台本夹
     */
    public void reqFolderListForSwitch(Map<String,Object> map) {
        // Uses the same reqItemList endpoint as reqFolderList and reqItemList. The three methods
        // differ only in which view callback receives the list, and all of them call
        // reqItemListFailed after the toast.
        mDisposable.add(HttpManager.serviceApi().reqItemList(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {

                    @Override
                    protected void _onNext(List<ItemBean> data) {
                        mView.hideLoadingDialog();
                        mView.reqFolderListForSwitchSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                        mView.reqItemListFailed();
                    }
                }));
    }

    /*
    获取我的台本夹
     */
    public void reqFolderList(Map<String,Object> map) {
        // Same request as reqFolderListForSwitch, with the result routed to reqFolderListSuccess
        // instead.
        mDisposable.add(HttpManager.serviceApi().reqItemList(map,getToken())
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
                                mView.reqItemListFailed();
                            }
                        }));
    }

    /*
    获取台本列表
     */
    public void reqItemList(Map<String,Object> map,int id) {
        // id is not added to map; it is only handed back alongside the list to reqItemListSuccess.
        mDisposable.add(HttpManager.serviceApi().reqItemList(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {

                    @Override
                    protected void _onNext(List<ItemBean> data) {
                        mView.hideLoadingDialog();
                        mView.reqItemListSuccess(data,id);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                        mView.reqItemListFailed();
                    }
                }));
    }

    /*
    获取文件夹内部的台本
     */
    public void itemListInFolder(Map<String,Object> map){
        // Unlike the reqItemList-based methods, failure here only shows a toast and does not call
        // reqItemListFailed.
        mDisposable.add(HttpManager.serviceApi().itemListInFolder(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemBean> data) {
                        mView.hideLoadingDialog();
                        mView.itemListInFolderSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /*
    将已有台本标为类型4，并在末尾追加三个占位条目
     */
    public List<ItemBean> getEmptyDefList(List<ItemBean> list) {
        // A new list is built, but the ItemBean objects added to it are the caller's own, so
        // setting type 4 also changes them in the input list.
        List<ItemBean> newList = Lists.newArrayList();
        // A null or empty input skips the loop, leaving only the three placeholders.
        if (list!=null&&!list.isEmpty()){
            for (ItemBean data:list) {
                data.setTaiBenType(4);
                newList.add(data);
            }
        }
        // Placeholders follow the real items in the order type 5, 7, 6. For example, two input
        // items give five entries with types 4, 4, 5, 7, 6.
        ItemBean addText = new ItemBean();
        addText.setTaiBenType(5);
        addText.setTitle("添加文案");
        newList.add(addText);

        ItemBean showGuide = new ItemBean();
        showGuide.setTaiBenType(7);
        showGuide.setTitle("新用户引导");
        newList.add(showGuide);

        //放到最后
        ItemBean showTeach = new ItemBean();
        showTeach.setTaiBenType(6);
        showTeach.setTitle("使用教程");
        newList.add(showTeach);

        return newList;
    }

    /*
    过滤出数量大于0的标签；若全部为0，则取前三个
     */
    public List<ItemTabBean> filterLabel(List<ItemTabBean> oldList) {
        // count only limits how many entries the fallback copies; isAllZero turns false at the
        // first label whose num is positive.
        int count = 0;
        boolean isAllZero = true;
        List<ItemTabBean> newList = Lists.newArrayList();
        if (oldList!=null){
            for (ItemTabBean b: oldList) {
                // Labels keep their original order, and a num of zero or below drops the label.
                // For example, nums 0, 3, 0, 5 keep only the labels with 3 and 5.
                if (b.getNum()>0){
                    newList.add(b);
                    isAllZero = false;
                }
            }
            //当所有数据都为空时并且原本的oldList不为空，则赋值前三默认数据
            if (isAllZero&&!oldList.isEmpty()){
                // The loop walks the whole list but adds entries only while count is below 3. So
                // nums 0, 0, 0, 0, 0 yield the first three labels, and a list of two zero labels
                // yields both.
                for (int i = 0; i < oldList.size(); i++) {
                    if (count<3){
                        newList.add(oldList.get(i));
                    }
                    count++;
                }
            }
        }
        // A null input returns an empty list.
        return newList;
    }
}
