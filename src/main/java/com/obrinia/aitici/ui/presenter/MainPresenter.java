/*
 * Drives MainView: it starts network calls that load app settings, upload an image and add an
 * item, and it works out which tab to show first. Each request shows the view's loading dialog,
 * adds its subscription to the inherited mDisposable, and hides the dialog in both the success and
 * error callbacks, with errors shown as a long toast. Upload and add-item results go back through
 * MainView callbacks, while loaded settings are handed to SettingHawk instead.
 */
package com.obrinia.aitici.ui.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.app.AppSetting;
import com.obrinia.aitici.app.SettingHawk;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.MainView;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.NavigationBean;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.utils.LL;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView mView) {
        super(mView);
    }

    /**
     * Success gives the view no callback; the loaded settings are only passed on to SettingHawk.
     */
    public void getAppSetting(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().getAppSetting(params,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<String>(mView) {
                    @Override
                    protected void _onNext(String s) {
                        LL.V("rsp:"+s);
                        mView.hideLoadingDialog();
                        // A null or empty body leaves SettingHawk untouched; a non-empty body is
                        // parsed with Gson as an AppSetting and passed to SettingHawk.putSetting.
                        if (!TextUtils.isEmpty(s)){
                            SettingHawk.putSetting(new Gson().fromJson(s,new TypeToken<AppSetting>(){}.getType()));
                        }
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
     * There is no handleResult step here, because the upload stream already yields a String. The
     * view gets that String together with the original local path.
     */
    public void upLoadImg(String path) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.compressThenUploadImage(path)
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<String>(mView) {
                    @Override
                    protected void _onNext(String s) {
                        mView.hideLoadingDialog();
                        mView.upLoadImgSuccess(path,s);
                    }

                    @Override
                    protected void _onError(String msg) {
                        LL.V("上传失败 " );
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

    public void addItem(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().addItem(params,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ItemBean>(mView) {
                    @Override
                    protected void _onNext(ItemBean s) {
                        mView.hideLoadingDialog();
                        mView.addItemSuccess(s);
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
     * Maps the saved tab id to a list position. With preShownId 7 and tab ids [3, 7, 9] the loop
     * returns 1. An id of zero or less, or one that no tab carries, falls back to index 0, so the
     * first tab is the default.
     */
    public int getPreIndex(List<NavigationBean> tabData, AppSetting appSetting) {
        int preId = appSetting.getPreShownId();
        if (preId > 0 ){
            for (int i = 0; i< tabData.size(); i++){
                if (tabData.get(i).getId() == preId){
                    return i;
                }
            }
        }
        return  0 ;
    }
}
