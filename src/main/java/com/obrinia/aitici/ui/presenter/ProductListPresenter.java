/*
 * Sends one network request per public method for a list of media items: fetching an item's
 * details, saving a shot URL, uploading several files, loading the media list, deleting an entry
 * and renaming one. Every method follows the same path. It takes a call from `HttpManager`,
 * unwraps the response with `RxHelper.handleResult()` except for the upload, binds the chain to
 * the view's lifecycle with `bindAutoDispose()`, and registers it in the shared `mDisposable`. The
 * subscriber then hides the loading dialog and passes the result to the matching success callback
 * on `ProductListView`. Every method except `getItemDetail` shows a failure message as a long
 * toast.
 */
package com.obrinia.aitici.ui.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.app.AppPath;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.ProductListView;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.TResponse;
import com.obrinia.http.surpport.UploadFileResponse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ProductListPresenter extends BasePresenter<ProductListView> {

    public ProductListPresenter(ProductListView view) {
        super(view);
    }

    /**
     * 获取item详情
     */
    public void getItemDetail(Map<String,Object> map) {
        // This method never opens the loading dialog; it only hides it on both paths. Unlike the
        // other requests in this class, a failure shows no toast and only closes the dialog.
        mDisposable.add(HttpManager.serviceApi().getItemDetail(map,getToken())
                .compose(RxHelper.<ItemBean>handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ItemBean>(mView) {
                    @Override
                    protected void _onNext(ItemBean data) {
                        mView.hideLoadingDialog();
                        mView.getItemDetailSuccess(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                    }
                }));
    }

    /**
     * 保存视频路径到服务器
     */
    public void saveLocalTaibenShotUrl(Map<String,Object> map) {
        // The server's reply is unwrapped to a `MediaModel` and handed to the view. A failure
        // closes the dialog and shows the server or network message.
        mDisposable.add(HttpManager.serviceApi().saveTaibenShotUrl(map,getToken())
                .compose(RxHelper.<MediaModel>handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<MediaModel>(mView) {
                    @Override
                    protected void _onNext(MediaModel mediaModel) {
                        mView.hideLoadingDialog();
                        mView.saveLocalTaibenShotUrlSuccess(mediaModel);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * 上传文件
     */
    public void uploadMultiFiles(List<File> fileList) {
        // `uploadMultiFiles` opens the loading dialog itself with a fixed text, and both callbacks
        // close it again.
        mView.showLoadingDialog("正在上传");
        // The upload observable is not passed through `handleResult()`, so the subscriber receives
        // the list of `UploadFileResponse` as `HttpManager` emits it.
        mDisposable.add(HttpManager.uploadMultiFiles(fileList)
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<UploadFileResponse>>(mView) {
                    @Override
                    protected void _onNext(List<UploadFileResponse> uploadFileBeans) {
                        mView.hideLoadingDialog();
                        mView.uploadMultiFilesSuccess(uploadFileBeans);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * 获取素材列表，已下载到本地的标记为已下载
     */
    public void getTaibenShotList(Map<String,Object> map) {
        // The list comes back with each model's download state already filled in, so the view can
        // tell which entries already exist on the device.
        mDisposable.add( HttpManager.serviceApi().getTaibenShotList(map,getToken())
                .doOnNext(new Consumer<TResponse<List<MediaModel>>>() {
                    @Override
                    public void accept(TResponse<List<MediaModel>> posModelTResponse) throws Exception {
                        // `doOnNext` runs on the raw `TResponse` before `handleResult()` unwraps
                        // it, so the status set here is already on the models the view receives. A
                        // null response or a null result list skips the check.
                        if(posModelTResponse!=null){
                            List<MediaModel> mData = posModelTResponse.getResult();
                            if(mData!=null){
                                for(MediaModel model:mData){
                                    String path = AppPath.createDownloadSavePath(model);
                                    // A model is marked with status 1 only when
                                    // `createDownloadSavePath` gives a non-empty path and a file
                                    // exists there. An empty path or a missing file leaves the
                                    // status as the server sent it.
                                    if(!TextUtils.isEmpty(path)){
                                        File file = new File(path);
                                        if(file.exists()){
                                            model.setStatus(1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                .compose(RxHelper.<List<MediaModel>>handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<MediaModel>>(mView) {
                    @Override
                    protected void _onNext(List<MediaModel> mediaModels) {
                        mView.hideLoadingDialog();
                        mView.getTaibenShotListSuccess(mediaModels);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * 删除素材
     */
    public void deleteSource(Map<String,Object> map) {
        // The delete result carries no data of its own; success only tells the view to call
        // `deleteSourceSuccess()`.
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().deleteSource(map,getToken())
                .compose(RxHelper.<Object>handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.deleteSourceSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /***
     * 修改名称
     */
    public void updateShotName(Map<String,Object> map) {
        // The rename works like the delete: it shows the dialog, sends the caller's map, and
        // signals success with no payload.
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().updateShotName(map,getToken())
                .compose(RxHelper.<Object>handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.updateShotNameSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }
}
