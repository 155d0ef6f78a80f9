/*
 * Static helpers that upload image files to the server, optionally after compressing them with
 * Luban, and that hand out the three Retrofit service interfaces. A path enters a one-item
 * Flowable and is compressed on an RxJava io thread. The compressed file then goes to uploadFile
 * or uploadMultiFiles, which build a multipart body, attach the token read from LoginSp and send
 * it through CommonApi. RxHelper.handleResult turns each Flowable of TResponse into a Flowable of
 * its payload type, so callers get the String or the list of UploadFileResponse.
 */
package com.obrinia.aitici.http;

import com.obrinia.aitici.http.api.AccountApi;
import com.obrinia.aitici.http.api.CommonApi;
import com.obrinia.aitici.http.api.ServiceApi;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.SmallUtils;
import com.obrinia.http.RetrofitManger;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.support.MultipartBuilder;
import com.obrinia.http.core.support.ProgressCallBack;
import com.obrinia.http.surpport.UploadFileResponse;
import com.google.common.collect.Lists;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

public class HttpManager {

    /**
     * 压缩并且上传图片
     *
     * @param path
     * @return
     */
    public static Flowable<String> compressThenUploadImage(String path) {
        // observeOn comes before map so the blocking Luban get call runs on an io thread rather
        // than the subscribing one. Because just emits one item, flatMap starts exactly one
        // upload, and the token is read only after compression finishes. An exception thrown by
        // get ends the stream through onError.
        return Flowable.just(path).observeOn(Schedulers.io())
                .map(path1 -> Luban.with(SmallUtils.getApp()).get(path1))
                .flatMap(file -> HttpManager.uploadFile(file))
                .compose(RxHelper.io_main());
    }

    /**
     * 压缩并且上传图片
     *
     * @param pahts
     * @return
     */
    public static Flowable<List<UploadFileResponse>> compressThenUploadImageList(List<String> pahts) {
        // Paths are compressed one after another in list order inside a single map call, so one
        // failing file fails the whole batch before any request is sent. An empty list still
        // reaches uploadMultiFiles.
        return Flowable.just(pahts).observeOn(Schedulers.io())
                .map(paths -> {
                    List<File> files = Lists.newArrayList();
                    for (String s : paths) {
                        files.add(Luban.with(SmallUtils.getApp()).get(s));
                    }
                    return files;
                })
                .flatMap(file -> HttpManager.uploadMultiFiles(file))
                .compose(RxHelper.io_main());
    }

    /**
     * 上传图片
     *
     * @param file 文件
     * @return
     */
    public static Flowable<String> uploadFile(File file) {
        // The file is sent under the part name "file". LoginSp.getToken() and the body are
        // evaluated when this method is called, not at subscription, so a Flowable that is kept
        // and subscribed later still uses the token it was built with.
        return commonApi()
                .uploadFile(
                        MultipartBuilder.fileToMultipartBody(
                                file, null, "file"), LoginSp.getToken())
                .compose(RxHelper.handleResult());
    }

    /**
     * 上传图片
     *
     * @param files 文件
     * @return
     */
    public static Flowable<List<UploadFileResponse>> uploadMultiFiles(List<File> files) {
        // Follows the same flow as uploadFile, but sends one multipart body for the whole list and
        // returns a list of UploadFileResponse.
        return commonApi()
                .uploadMultiFiles(
                        MultipartBuilder.filesToMultipartBody(
                                files, null), LoginSp.getToken())
                .compose(RxHelper.handleResult());
    }

    /**
     * 上传图片
     *
     * @param file     文件
     * @param callBack 上传进度回调借口
     * @return
     */
    public static Flowable<String> uploadFileWithProgress(File file, ProgressCallBack callBack) {
        // Differs from uploadFile only in the body builder, which also receives callBack.
        return commonApi()
                .uploadFile(
                        MultipartBuilder.fileToMultipartBodyWithProgress(
                                file, null, "file", callBack), LoginSp.getToken())
                .compose(RxHelper.handleResult());
    }

    /**
     * Each call asks RetrofitManger.$() for an AccountApi implementation; serviceApi and commonApi
     * below do the same for their interfaces.
     */
    public static AccountApi accountApi() {
        return RetrofitManger.$().createApi(AccountApi.class);
    }

    public static ServiceApi serviceApi() {
        return RetrofitManger.$().createApi(ServiceApi.class);
    }

    public static CommonApi commonApi() {
        return RetrofitManger.$().createApi(CommonApi.class);
    }




}
