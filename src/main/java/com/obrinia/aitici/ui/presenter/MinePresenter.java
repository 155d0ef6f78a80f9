/*
 * Drives MineView: it saves settings, checks for a newer app version, counts the user's items and
 * updates profile data. Calls to serviceApi go through RxHelper.handleResult and report failures
 * as a long toast. The version check instead uses commonApi with RxHelper.io_main, receives the
 * whole DResponse envelope, and on failure only writes a log line. Each subscription is added to
 * the inherited mDisposable and bound to the view, and each callback hides the view's loading
 * dialog.
 */
package com.obrinia.aitici.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.MineView;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.BConstance;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.utils.LL;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.DResponse;
import com.obrinia.http.surpport.DqoVersion;

import java.util.List;
import java.util.Map;

public class MinePresenter extends BasePresenter<MineView> {

    public MinePresenter(MineView mView) {
        super(mView);
    }

    /**
     * Like the other settings save, this never shows the loading dialog and gives the view no
     * success callback.
     */
    public void saveAppSetting(Map<String, Object> params) {
        mDisposable.add(HttpManager.serviceApi().saveAppSetting(params,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object list) {
                        mView.hideLoadingDialog();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

    /**
     * io_main does not unwrap the response, so the envelope is checked here. A null result is
     * logged and the view gets no callback, which means reqVersionSuccess only ever receives a
     * non-null DqoVersion. Errors are logged and never shown to the user.
     */
    public void reqVersionGet() {
        mDisposable.add(HttpManager.commonApi().reqVersionGet(createVersionUrl())
                .compose(RxHelper.io_main())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<DResponse<DqoVersion>>(mView){
                    @Override
                    protected void _onNext(DResponse<DqoVersion> response) {
                        mView.hideLoadingDialog();
                        DqoVersion result = response.getResult();
                        if (result == null) {
                            LL.V("获取版本信息失败!  ");
                            return;
                        }
                        LL.V("获取版本信息成功!  "+" code="+result.getVer_code()+"   vName="+result.getVer_name());
                        mView.reqVersionSuccess(result);
                    }
                    @Override
                    protected void _onError(String msg) {
                        LL.V("获取版本信息失败!  ");
                        mView.hideLoadingDialog();
                    }
                })
        );
    }

    /**
     * Returns a fixed URL under the version server's root setting; nothing from the app is added
     * to the query.
     */
    private String createVersionUrl() {
        // The root comes from the system property named by BConstance.VERSION_URL_PROPERTY, with a
        // built-in default when that property is unset. The root is joined as given, so it needs
        // its trailing slash.
        String url =System.getProperty(BConstance.VERSION_URL_PROPERTY, "http://cloudapi.example/") + "version/newVersion.php?proId=YOUR_PRODUCT_ID&typeId=1";
        return url;
    }


    /**
     * Fetches the item list only to report its size. A null list counts as 0, and the items
     * themselves are dropped.
     */
    public void reqListCount(Map<String, Object> map){
        mDisposable.add(HttpManager.serviceApi().reqItemList(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<ItemBean>>(mView) {
                    @Override
                    protected void _onNext(List<ItemBean> list) {
                        mView.hideLoadingDialog();
                        mView.reqListCount(list == null ? 0 : list.size());
                    }
                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

    /**
     * Unlike saveAppSetting, this shows the loading dialog first. It then calls
     * updateUserInfoSuccess without passing the response on.
     */
    public void updateUserInfo(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().updateUserInfo(params,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object list) {
                        mView.hideLoadingDialog();
                        mView.updateUserInfoSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }
}
