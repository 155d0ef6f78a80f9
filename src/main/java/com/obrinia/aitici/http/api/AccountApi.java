/*
 * Retrofit declarations for account endpoints: login, password reset, user-existence check, phone
 * and email verification codes, registration, token login and fetching the user's profile. Each
 * method returns a Flowable of TResponse, and most send their arguments as form fields from a map.
 */
package com.obrinia.aitici.http.api;

import com.obrinia.base.sp.LoginEntity;
import com.obrinia.http.surpport.TResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AccountApi {

    /**
     * 密码登录/验证码登录
     */
    @FormUrlEncoded
    @POST("user/login")
    Flowable<TResponse<LoginEntity>> reqLogin(
            @FieldMap Map<String, Object> params
    );

    /**
     * 忘记密码后修改密码
     */
    @FormUrlEncoded
    @POST("app/user/forgetPassword")
    Flowable<TResponse<Object>> reqForgetPwdResetPwd(
            @FieldMap Map<String, Object> params
    );


    /**
     * 用户是否存在
     */
    @FormUrlEncoded
    @POST("user/isExistUser")
    Flowable<TResponse<Integer>> isExistUser(
            @FieldMap Map<String, Object> params
    );

    /**
     * This is the only method here that sends its token in a header named Token; tokenLogin and
     * getUserInfo use Authorization instead.
     */
    @FormUrlEncoded
    @POST("app/user/sendTelCode")
    Flowable<TResponse<Object>> reqTelCode(
            @FieldMap Map<String, Object> params,  @Header("Token") String token
    );
    @FormUrlEncoded
    @POST("app/user/useRregister")
    Flowable<TResponse<Object>> reqRegister(
            @FieldMap Map<String, Object> params
    );

    /**
     * 邮箱验证码
     */
    @FormUrlEncoded
    @POST("user/sendEMail")
    Flowable<TResponse<Object>> sendEMailNoToken(
            @FieldMap Map<String, Object> params
    );
    /**
     * 手机号验证码No Token
     */
    @FormUrlEncoded
    @POST("user/sendMessage")
    Flowable<TResponse<Object>> reqTelCodeNoToken(
            @FieldMap Map<String, Object> params
    );

    /**
     * It has no form annotation and no body, so the POST carries only the Authorization header.
     */
    @POST("user/autoLogin")
    Flowable<TResponse<LoginEntity>> tokenLogin(
            @Header("Authorization") String authorization
    );

    /**
     * Like tokenLogin it returns a LoginEntity, but it also sends form fields alongside the
     * Authorization header.
     */
    @FormUrlEncoded
    @POST("user/getUserInfo")
    Flowable<TResponse<LoginEntity>> getUserInfo(
            @FieldMap Map<String, Object> params,

                                                 @Header("Authorization") String authorization
    );



}
