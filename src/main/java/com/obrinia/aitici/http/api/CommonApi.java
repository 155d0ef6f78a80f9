/*
 * Retrofit declarations for version checks and file uploads. The two version calls take a full URL
 * on each request instead of a path under the base URL.
 */
package com.obrinia.aitici.http.api;

import com.obrinia.http.surpport.DResponse;
import com.obrinia.http.surpport.DqoVersion;
import com.obrinia.http.surpport.TResponse;
import com.obrinia.http.surpport.UploadFileResponse;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommonApi {

    @FormUrlEncoded
    @POST
    Flowable<DResponse<DqoVersion>> reqVersion(
            @Url String url,
            @Field(value = "proId") String proId,
            @Field(value = "typeId") int typeId
    );

    @GET
    Flowable<DResponse<DqoVersion>> reqVersionGet(
            @Url String url);

    /**
     * The leading slash makes this path resolve from the host root and drop any path in the base
     * URL, while uploadMultiFiles below stays relative to the base URL.
     */
    @Headers({
            "CONNECT_TIMEOUT:120000",
            "READ_TIMEOUT:120000",
            "WRITE_TIMEOUT:120000"
    })
    @POST("/pc/system/upload/uploadFile")
    Flowable<TResponse<String>> uploadFile(
            @Body MultipartBody body,
          @Header("Authorization") String token);
    @Headers({
            "CONNECT_TIMEOUT:120000",
            "READ_TIMEOUT:120000",
            "WRITE_TIMEOUT:120000"
    })
    @POST("file/uploadMultiFiles")
    Flowable<TResponse<List<UploadFileResponse>>> uploadMultiFiles(
            @Body MultipartBody body, @Header("Authorization") String token);


}
