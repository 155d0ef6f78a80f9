/*
 * Handles sign-in and the requests around it: loading app settings, logging in with an account and
 * code, sending an email or SMS code without a token, and checking whether a user exists. Most
 * methods compose RxHelper.handleResult() and receive only the payload. reqLogin instead schedules
 * its own threads and inspects the whole TResponse, so it can toast the server message and save
 * the account itself. Successful settings and login data are persisted through SettingHawk,
 * LocalAccountHawk and LoginSp before the matching LoginView callback runs.
 */
package com.obrinia.aitici.ui.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.app.AppSetting;
import com.obrinia.aitici.app.LocalAccountHawk;
import com.obrinia.aitici.app.SettingHawk;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.LoginView;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.core.support.HttpResolver;
import com.obrinia.http.surpport.TResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(LoginView mView) {
        super(mView);
    }

    /*
    获取设置相关内容
     */
    public void getAppSetting(Map<String,Object> map){
        mView.showLoadingDialog();
        // getAppSetting sends the token, unlike the account calls below, which go out without one.
        mDisposable.add(HttpManager.serviceApi().getAppSetting(map,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<String>(mView) {
                    @Override
                    protected void _onNext(String data) {
                        mView.hideLoadingDialog();
                        AppSetting appSetting;
                        //如果没有赋值默认值
                        if (!TextUtils.isEmpty(data)){
                            // The payload is a JSON string parsed into AppSetting with Gson.
                            // TextUtils.isEmpty treats both null and an empty string as missing,
                            // so either case falls back to AppSetting.getDefault().
                            appSetting = new Gson().fromJson(data,new TypeToken<AppSetting>(){}.getType());
                        }else {
                            appSetting = AppSetting.getDefault();
                        }
                        //赋值并且保存到本地
                        SettingHawk.putSetting(appSetting);
                        // Saving comes first, so the view receives the same object that was
                        // persisted.
                        mView.getAppSettingSuccess(appSetting);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /*
   普通登录
    */
    public void reqLogin(String account,String code,int type){
        // Device model, manufacturer and Android ID are read on the calling thread before the
        // request map is built.
        String model = DeviceUtils.getModel();
        String manufacturer = DeviceUtils.getManufacturer();
        String deviceID = DeviceUtils.getAndroidID();
        // platform is fixed at 1 and the type argument is sent as language; brand is the
        // manufacturer and model joined by a space.
        Map<String, Object> map = new MapParamsBuilder()
                .put("account", account)
                .put("code", code)
                .put("language", type)
                .put("platform", 1)
                .put("deviceId",deviceID)
                .putStringNoEmpty("brand",manufacturer+" "+model)
                .get();
        // This overload takes a message string to show in the dialog.
        mView.showLoadingDialog("正在登录");
        // handleResult is not used here. subscribeOn and observeOn set the threads directly, so
        // the subscriber receives the full TResponse rather than only its result.
        mDisposable.add(HttpManager.accountApi().reqLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    // This runs for every response on the main thread, before _onNext checks
                    // isResponseAvailable. The account is saved only when the response is available.
                    if (HttpResolver.isResponseAvailable(response)) {
                        LocalAccountHawk.saveAccount(response.getResult());
                    }
                })
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<TResponse<LoginEntity>>(mView) {
                    @Override
                    protected void _onNext(TResponse<LoginEntity> response) {
                        mView.hideLoadingDialog();
                        // An unavailable response still arrives in _onNext, so the server's
                        // message is toasted here instead of going through _onError.
                        if (HttpResolver.isResponseAvailable(response)){
                            LoginEntity loginEntity = response.getResult();
                            //保存个人信息
                            LoginSp.putLoginEntity(loginEntity);
                            mView.reqLoginSuccess(loginEntity);
                        }else {
                            ToastUtils.showLong(response.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }



    /*
    未登录的情况下  发送邮箱验证码
     */
    public void sendEMailNoToken(Map<String,Object> map){
        // Shares sendSmsCodeNoTokenSuccess and sendSmsCodeNoTokenFailed with sendSmsCodeNoToken,
        // so the callbacks alone do not show whether email or SMS was used.
        mDisposable.add(HttpManager.accountApi().sendEMailNoToken(map)
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.sendSmsCodeNoTokenSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        // Failure hands the message to the view instead of showing a toast here.
                        mView.sendSmsCodeNoTokenFailed(msg);
                    }
                }));
    }

    /*
    未登录的情况下  请求验证码
     */
    public void sendSmsCodeNoToken(Map<String,Object> map){
        // Same flow as sendEMailNoToken, but against reqTelCodeNoToken.
        mDisposable.add(HttpManager.accountApi().reqTelCodeNoToken(map)
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.sendSmsCodeNoTokenSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        mView.sendSmsCodeNoTokenFailed(msg);
                    }
                }));
    }

    /*
    未登录的情况下  判断用户名是否存在
     */
    public void isExistUser(Map<String,Object> map){
        // The Integer payload is passed unchanged to the view's isExistUser, which gives it its
        // meaning.
        mDisposable.add(HttpManager.accountApi().isExistUser(map)
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Integer>(mView) {
                    @Override
                    protected void _onNext(Integer o) {
                        mView.hideLoadingDialog();
                        mView.isExistUser(o);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }
}
