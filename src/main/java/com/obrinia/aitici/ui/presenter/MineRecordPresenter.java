/*
 * Manages recordings for MineRecordView: it merges recordings held on the server with
 * LocalRecordModel rows from the local database, and it uploads files, saves their URLs to the
 * server, renames entries and deletes them. Server calls share one pattern: unwrap with
 * RxHelper.handleResult, bind to the view, hide the loading dialog, and show errors as a long
 * toast. mixData turns each MediaModel into a LocalRecordModel off the main thread and places
 * these rows ahead of the local ones. It checks the download folder to set the status of each
 * server item. uploadFile and saveTaibenShotUrl both hand the LocalRecordModel they receive back
 * to the view with the result, so the view can tell which row a response belongs to.
 */
package com.obrinia.aitici.ui.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.app.AppPath;
import com.obrinia.aitici.dao.LocalRecordModelDB;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.MineRecordView;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.FileUtils;
import com.obrinia.dao.entity.LocalRecordModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.UploadFileResponse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineRecordPresenter extends BasePresenter<MineRecordView> {

    public MineRecordPresenter(MineRecordView mView) {
        super(mView);
    }



    /**
     * This and deleteSource report success without data, because the response body is ignored.
     */
    public void updateShotName(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().updateShotName(params,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object list) {
                        mView.hideLoadingDialog();
                        mView.updateShotNameSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }


    public void deleteSource(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().deleteSource(params,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object list) {
                        mView.hideLoadingDialog();
                        mView.deleteSourceSuccess();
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
     * Shows the dialog with its own text. The list from HttpManager.uploadMultiFiles reaches the
     * view as is, without a handleResult step.
     */
    public void uploadMultiFiles(List<File> filePaths) {
        mView.showLoadingDialog("正在上传");
        mDisposable.add(HttpManager.uploadMultiFiles(filePaths)
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<UploadFileResponse>>(mView) {
                    @Override
                    protected void _onNext(List<UploadFileResponse> list) {
                        mView.hideLoadingDialog();
                        mView.uploadMultiFilesSuccess(list);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }



    public void mixData(List<LocalRecordModel> sourceList, List<MediaModel> modelList) {
        // Flowable.just(1) only triggers the map, and its value is ignored. The work runs on the
        // io scheduler and the view gets the merged list on the main thread. Server-derived rows
        // come first, then the local rows in their given order, and either input list may be null.
        mDisposable.add(Flowable.just(1)
                .map(result->{
                    List<LocalRecordModel> mixed = new ArrayList<>();
                    if (modelList != null){
                        long loginUserId = LoginSp.getUserId();
                        for (MediaModel model : modelList){
                            LocalRecordModel localRecordModel = new LocalRecordModel();
                            // Every row built here gets id -1, and the server's own id goes into
                            // severId.
                            localRecordModel.setId(-1L);
                            localRecordModel.setTaibenId(model.getTaiId());
                            localRecordModel.setTaibenName(model.getTaibenName());
                            localRecordModel.setFolderName(model.getTaibenFoldName());
                            localRecordModel.setHttpPath(model.getSourceUrl());
                            localRecordModel.setSeverId(model.getId());
                            localRecordModel.setImage(createVideoThumb(model.getSourceUrl()));
                            double sourceSize = model.getSourceSize();
                            // sourceSize is multiplied by 1024 twice and then truncated, so 1.5
                            // becomes 1572864.
                            long length = (long) (sourceSize * 1024 * 1024);
                            localRecordModel.setLength(length);
                            localRecordModel.setName(model.getSourceName());
                            localRecordModel.setBindId(loginUserId);
                            // times is truncated to an int before it is scaled by 1000, so 12.7
                            // gives 12000, not 12700.
                            int duration = model.getTimes().intValue() * 1000;
                            localRecordModel.setDuration(duration);
                            localRecordModel.setCreateTime(model.getAddTime());
                            boolean exist = isExist(model,sourceList);
                            // Status 5 is set when the matching file is already in the download
                            // folder, and status 1 otherwise.
                            localRecordModel.setStatus(exist ? 5 : 1);
                            mixed.add(localRecordModel);
                        }
                    }
                    if (sourceList != null){
                        mixed.addAll(sourceList);
                    }
                    return mixed;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> mView.mixDataSuccess(result)));

    }

    /**
     * 根据本地历史文件和网络数据(mediaModel)判断本地文件是否存在
     */
    private boolean isExist(MediaModel mediaModel,List<LocalRecordModel> sourceList) {
        // Only the download folder on disk is checked. The entries of sourceList are never
        // compared, and a null sourceList gives false even if the file is there.
        if (sourceList != null) {
            String name1 = mediaModel.getSourceName();
            // With an empty sourceName the file name from the URL is used. Otherwise the name part
            // of sourceName is joined with the suffix of the URL.
            String name = TextUtils.isEmpty(name1)? FileUtils.getFileName(mediaModel.getSourceUrl()) : FileUtils.getFileNameNoSuffix(name1)+"."+FileUtils.getSuffix(mediaModel.getSourceUrl());
            if (!TextUtils.isEmpty(name)) {
              String filePath = FileUtils.combineFilePath(AppPath.APP_DOWNLOAD_DIR, name);
              return new File(filePath).exists();
            }
        }
        return false;
    }

    /**
     * Builds the image URL by appending a fixed query string to the source URL. No request is made
     * here.
     */
    String createVideoThumb(String url){
        return url+"?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto";
    }

    public void getTaibenShotList(Map<String, Object> params) {
        mDisposable.add(HttpManager.serviceApi().getTaibenShotList(params,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<MediaModel>>(mView) {
                    @Override
                    protected void _onNext(List<MediaModel> list) {
                        mView.hideLoadingDialog();
                        mView.getTaibenShotListSuccess(list);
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
     * Sends the same request as saveTaibenShotUrl, but the view gets only the saved MediaModel,
     * with no local row.
     */
    public void saveLocalTaibenShotUrl(Map<String, Object> params) {
        mDisposable.add(HttpManager.serviceApi().saveTaibenShotUrl(params,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<MediaModel>(mView) {
                    @Override
                    protected void _onNext(MediaModel s) {
                        mView.hideLoadingDialog();
                        mView.saveLocalTaibenShotUrlSuccess(s);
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
     * localRecordModel is not sent to the server. It is only passed back to
     * saveTaibenShotUrlSuccess together with the result.
     */
    public void saveTaibenShotUrl(Map<String, Object> params, LocalRecordModel localRecordModel) {
        mDisposable.add(HttpManager.serviceApi().saveTaibenShotUrl(params,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<MediaModel>(mView) {
                    @Override
                    protected void _onNext(MediaModel s) {
                        mView.hideLoadingDialog();
                        mView.saveTaibenShotUrlSuccess(s,localRecordModel);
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
     * The view receives the returned String along with localRecordModel, so it can tie the result
     * to that row.
     */
    public void uploadFile(String filePath,LocalRecordModel localRecordModel) {
        File file = new File(filePath);
        mDisposable.add(HttpManager.uploadFile(file)
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<String>(mView) {
                    @Override
                    protected void _onNext(String r) {
                        mView.uploadFileSuccess(r,localRecordModel);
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
     * The database row is removed by id whether or not the file existed or could be deleted.
     * deleteItemSuccess is called only when a file was there and File.delete returned true.
     */
    public void deleteItem(LocalRecordModel data) {
        boolean delete = false;
        File file = new File(data.getLocalPath());
        if (file.exists()){
            delete = file.delete();
            if (delete){
                mView.deleteItemSuccess(delete);
            }
        }
        LocalRecordModelDB.deleteById(data.getId());
    }

    /**
     * Reads the rows for the logged-in user and the given shot id straight from the database on
     * the calling thread, with no loading dialog.
     */
    public void reqLocalList(long shotId) {
        long userId = LoginSp.getUserId();
        List<LocalRecordModel> records = LocalRecordModelDB.queryList(userId, shotId);
        mView.reqTotalListSuccess(records);
    }
}
