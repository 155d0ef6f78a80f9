/*
 * Handles the user's saved works: saving a shot URL, uploading files, listing shots, deleting and
 * renaming them. Each method sends one request, closes the loading dialog on either outcome and
 * reports success to WorksView or shows the error as a long toast. Before the shot list reaches
 * the view, each entry's download status is worked out from the local file system. Only the
 * upload, delete and rename calls open the dialog themselves.
 */
package com.obrinia.aitici.ui.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.app.AppPath;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.WorksView;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.utils.FileUtils;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.UploadFileResponse;

import java.io.File;
import java.util.List;
import java.util.Map;

public class WorksPresenter extends BasePresenter<WorksView> {

    public WorksPresenter(WorksView view) {
        super(view);
    }

    /**
     * Saves a shot URL to the server with the caller's params and passes the server's MediaModel
     * for it to the view.
     */
    public void saveLocalTaibenShotUrl(Map<String, Object> params) {
        mDisposable.add(HttpManager.serviceApi()
                .saveTaibenShotUrl(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<MediaModel>(mView) {
                    @Override
                    protected void _onNext(MediaModel bean) {
                        mView.hideLoadingDialog();
                        mView.saveLocalTaibenShotUrlSuccess(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * Uploads all files in one call; HttpManager.uploadMultiFiles already yields the response
     * list, so no handleResult step is applied, and the list goes to the view in the order
     * returned.
     */
    public void uploadMultiFiles(List<File> paths) {
        mView.showLoadingDialog("正在上传");
        mDisposable.add(HttpManager.uploadMultiFiles(paths)
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<UploadFileResponse>>(mView) {
                    @Override
                    protected void _onNext(List<UploadFileResponse> urlList) {
                        mView.hideLoadingDialog();
                        mView.uploadMultiFilesSuccess(urlList);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * Loads the shot list and marks each entry as downloaded or not, so the view can tell which
     * sources already exist on the device.
     */
    public void getTaibenShotList(Map<String, Object> params) {
        mDisposable.add(HttpManager.serviceApi()
                .getTaibenShotList(params, getToken())
                .doOnNext(res -> {
                    // This pass runs on the raw response before handleResult unwraps it, so the
                    // list the view gets already carries the statuses; a null result list is
                    // passed on untouched.
                    List<MediaModel> dataList = res.getResult();
                    if (dataList != null) {
                        for (MediaModel data : dataList) {
                            // Status 0 (not downloaded) is the default; it only becomes 1
                            // (downloaded) when a matching local file exists.
                            data.setStatus(0);
                            String url = data.getSourceUrl();
                            // Example: an entry marked 1 by an earlier load whose local file has
                            // since been deleted is reset to 0 above and stays 0, because status
                            // is recomputed on every load.
                            String suffix = FileUtils.getSuffix(url);
                            // With no suffix no file check is made, and the entry keeps status 0.
                            if (!TextUtils.isEmpty(suffix)) {
                                // The file is looked for where the download saves it.
                                File file = new File(AppPath.createDownloadSavePath(data));
                                if (file.exists()) {
                                    data.setStatus(1);
                                }
                            }
                        }
                    }
                })
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<MediaModel>>(mView) {
                    @Override
                    protected void _onNext(List<MediaModel> list) {
                        mView.hideLoadingDialog();
                        mView.getTaibenShotListSuccess(list);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * Deletes a source on the server; the response body is ignored and only deleteSourceSuccess is
     * signalled.
     */
    public void deleteSource(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi()
                .deleteSource(params, getToken())
                .compose(RxHelper.handleResult())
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

    /**
     * Renames a shot on the server; as with deleteSource, only success or failure matters, not the
     * returned object.
     */
    public void updateShotName(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi()
                .updateShotName(params, getToken())
                .compose(RxHelper.handleResult())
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
