/*
 * Shows the video recordings for the id passed in as tbId, combining records stored on the device
 * with those stored on the server, and lets the user play, rename, delete, upload and download
 * them. refreshData starts two requests: the local result is only cached in localList by
 * reqTotalListSuccess, while the server result triggers mixData with whatever localList holds at
 * that moment, and mixDataSuccess then fills the list through initRecyclerView. Uploads and
 * downloads go through AppUploader and AppDownloader, which report back through the listener
 * methods. Upload rows are found by local id and download rows by server id. tempPst carries the
 * clicked row position from a click to the callback that later acts on it.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.AppPath;
import com.obrinia.aitici.app.download.AppDownloadListener;
import com.obrinia.aitici.app.download.AppDownloader;
import com.obrinia.aitici.app.download.DownloadBean;
import com.obrinia.aitici.app.upload.AppUploadListener;
import com.obrinia.aitici.app.upload.AppUploader;
import com.obrinia.aitici.app.upload.UploadBean;
import com.obrinia.aitici.dao.LocalRecordModelDB;
import com.obrinia.aitici.databinding.ActivityMineRecordBinding;
import com.obrinia.aitici.event.MediaDownloadEvent;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.ui.presenter.MineRecordPresenter;
import com.obrinia.aitici.ui.view.MineRecordView;
import com.obrinia.aitici.weight.adapter.RecordAdapter;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.NumberUtils;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.common.video.VideoPlayActivity;
import com.obrinia.dao.entity.LocalRecordModel;
import com.obrinia.http.surpport.UploadFileResponse;
import com.obrinia.ui.emptyview.EmptyView;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineRecordActivity extends BaseMvpActivity<ActivityMineRecordBinding, MineRecordPresenter>
        implements MineRecordView, AppDownloadListener, AppUploadListener {

    /**
     * The id goes under "LONG", the category name under "STR" and the name under "STR2", and
     * beforeSetContentView reads the same keys. So the field name ends up holding ctgName and
     * folderName holds the name argument.
     */
    public static void actionStart(Activity activity, long id, String ctgName, String name) {
        Intent intent = new Intent(activity, MineRecordActivity.class);
        intent.putExtra("LONG", id);
        intent.putExtra("STR", ctgName);
        intent.putExtra("STR2", name);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    /**
     * tbId falls back to 0 when the "LONG" extra is missing; it is sent as taiId when listing and
     * as id when saving.
     */
    long tbId;
    String name, folderName;
    RecordAdapter mAdapter;
    List<LocalRecordModel> localList;
    /**
     * Set by the delete, edit and upload clicks and read later by deleteItemSuccess and the
     * request-250 branch of onActivityResult. A newer click overwrites it before an older callback
     * arrives.
     */
    int tempPst;

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        tbId = getIntent().getLongExtra("LONG", 0);
        name = getIntent().getStringExtra("STR");
        folderName = getIntent().getStringExtra("STR2");
        return false;
    }

    @Override
    protected void setStatusBarAboveM(View fakeStatus) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(fakeStatus, getResources().getColor(R.color.app_deep_blue), 255);
    }

    @Override
    protected void initView() {
        // The title is the record label, a slash, then the "STR" extra, for example
        // "Records/Intro" when "Intro" was passed as ctgName.
        setActivityTitle(getString(R.string.mine_record) + "/" + name);
        refreshData();
        // Registered here and removed in onDestroy, so progress and completion callbacks are
        // paired with this activity's lifetime.
        AppDownloader.registerAppDownloadListener(this);
        AppUploader.registerAppDownloadListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppDownloader.unRegisterAppDownloadListener(this);
        AppUploader.unRegisterAppDownloadListener(this);
    }

    /**
     * The two requests are independent; the local result is stored first and the server result
     * drives the merge, so the list shown depends on localList already being set.
     */
    void refreshData() {
        mPresenter.reqLocalList(tbId);
        mPresenter.getTaibenShotList(new MapParamsBuilder().put("taiId", tbId).put("type", 4).get());
    }

    /**
     * The first call builds the adapter, empty view and click routing. Later calls refill the
     * adapter's own list in place, so the listeners and the RecyclerView attachment are kept.
     */
    private void initRecyclerView(List<LocalRecordModel> list) {
        if (mAdapter == null) {
            mAdapter = new RecordAdapter(list);
            EmptyView emptyView = new EmptyView.Builder(mActivity)
                    .setEmptySrcId(R.mipmap.ic_empty_file)
                    .setEmptyText(R.string.empty_record)
                    .built();
            mAdapter.setEmptyView(emptyView);
            mAdapter.addChildClickViewIds(R.id.evDelete, R.id.evEdit, R.id.ivIcon, R.id.evDownload, R.id.evUpload, R.id.evUploading, R.id.evDownloading, R.id.tvPause);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.evDelete:
                        TextTipDialog tipDialog = new TextTipDialog(mActivity, string(R.string.tip_delete_rec), "");
                        tipDialog.subscribe(which -> {
                            if (which == 1) {
                                tempPst = position;
                                LocalRecordModel model = mAdapter.getData().get(position);
                                // An empty httpPath means the record exists only on the device, so
                                // only the local copy is removed; otherwise the server copy is
                                // deleted.
                                if (TextUtils.isEmpty(model.getHttpPath())) {
                                    //local video delete, no need to delete from server.
                                    deleteLocal(model);
                                } else {
                                    //if uploaded video, it need to be deleted from server.
                                    deleteCloud(model);
                                }
                            }
                        });
                        tipDialog.show();
                        break;
                    case R.id.evEdit:
                        tempPst = position;
                        // Request code 250 is matched in onActivityResult, which renames the row
                        // at tempPst with the returned name.
                        EditRecordNameActivity.actionStartForResult(mActivity, mAdapter.getData().get(position).getName(), 250);
                        break;
                    case R.id.evUpload:
                        tempPst = position;
                        LocalRecordModel localRecordModel = mAdapter.getData().get(position);
                        // The row is switched to status 3 and redrawn before the upload starts, so
                        // the change shows at once.
                        localRecordModel.setStatus(3);
                        mAdapter.notifyItemChanged(tempPst);
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setBind(mAdapter.getData().get(position));
                        uploadBean.setLocalPath(mAdapter.getData().get(position).getLocalPath());
                        // Type 1 tags the bean as belonging to this screen; every upload and
                        // download callback below ignores beans of other types.
                        uploadBean.setType(1);
                        AppUploader.executeUpload(uploadBean);
                        break;
                    case R.id.evDownload:
                        LocalRecordModel model = mAdapter.getData().get(position);
                        // If a file already exists at the derived save path, a toast shows that
                        // path and nothing is downloaded.
                        String savePath = AppPath.createDownloadSavePath(model);
                        if (new File(savePath).exists()) {
                            ToastUtils.showShort(getString(R.string.video_exist) + savePath);
                            return;
                        }
                        model.setStatus(4);
                        // temp5 holds the progress value that onDownloadProgress overwrites;
                        // resetting it makes the row start from 0.
                        model.setTemp5(0L);
                        mAdapter.notifyDataSetChanged();
                        DownloadBean downloadBean = new DownloadBean();
                        downloadBean.setBind(model);
                        downloadBean.setSavePath(savePath);
                        downloadBean.setType(1);
                        downloadBean.setUrl(model.getHttpPath());
                        AppDownloader.executeDownload(downloadBean);
                        break;
                    case R.id.ivIcon:
                        LocalRecordModel record = mAdapter.getData().get(position);
                        // The server URL is preferred when present; otherwise the local file path
                        // is played.
                        String videoPath = TextUtils.isEmpty(record.getHttpPath()) ? record.getLocalPath() : record.getHttpPath();
                        // Size in bytes is turned into megabytes: 5,242,880 bytes / 1024 / 1024
                        // gives 5.0, shown with an "M" suffix.
                        VideoPlayActivity.actionStart(mActivity, videoPath, NumberUtils.formatTwoDecimals(record.getLength() / 1024d / 1024d) + "M");
                        break;
                }
            });
            ((ActivityMineRecordBinding) mBinding).recyclerView.setAdapter(mAdapter);
        } else {
            //refresh mAdapter.
            mAdapter.getData().clear();
            mAdapter.getData().addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only records with a positive server id trigger a request; on success deleteSourceSuccess
     * reloads the whole list instead of removing tempPst.
     */
    private void deleteCloud(LocalRecordModel model) {
        long severId = model.getSeverId();
        if (severId > 0) {
            mPresenter.deleteSource(new MapParamsBuilder().put("ids", severId).get());
        }
    }

    /**
     * Deletion waits for the camera permission request; when it is refused a toast appears and the
     * record is kept. When it is granted the presenter deletes the record and reports through
     * deleteItemSuccess.
     */
    private void deleteLocal(LocalRecordModel model) {
        addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_CAMERA).as(bindAutoDispose())
                .subscribe(granted -> {
                    if (granted) {
                        mPresenter.deleteItem(model);
                    } else {
                        ToastUtils.showLong(R.string.permission_denied);
                    }
                }));
    }

    @Override
    public void deleteItemSuccess(boolean success) {
        // Removes the row that tempPst pointed to when the delete was confirmed; a false result
        // leaves the list untouched.
        if (!success) return;
        mAdapter.getData().remove(tempPst);
        mAdapter.notifyItemRemoved(tempPst);
    }

    @Override
    public void addSourceSuccess(Object o) {
        refreshData();
    }

    @Override
    public void reqTotalListSuccess(List<LocalRecordModel> list) {
        localList = list;
    }

    /**
     * The model is passed through to saveTaibenShotUrl so that its success callback can delete the
     * matching local database row.
     */
    @Override
    public void uploadFileSuccess(String url, LocalRecordModel model) {//need to request method: saveTaibenShotUrl
        //上传成功,保存,并删除本地
        mPresenter.saveTaibenShotUrl(new MapParamsBuilder()
                        .put("id", tbId)
                        .put("type", 4)
                        .put("sourceName", model.getName())
                        .put("shotUrl", url)
                        .put("content", url)
                        .put("length", model.getLength())
                        .put("duration", model.getDuration())
                        .get(),
                model
        );
    }

    /**
     * Once the server has stored the URL, the local row is deleted and the list reloaded, so the
     * record now appears only through the server list.
     */
    @Override
    public void saveTaibenShotUrlSuccess(MediaModel mediaModel, LocalRecordModel model) {
        //save success, remove the uploaded record from the local database.
        LocalRecordModelDB.deleteById(model.getId());

        refreshData();
    }

    @Override
    public void getTaibenShotListSuccess(List<MediaModel> list) {
        // Merges the cached local list with the server list; the result comes back in
        // mixDataSuccess.
        mPresenter.mixData(localList, list);
    }

    @Override
    public void uploadMultiFilesSuccess(List<UploadFileResponse> list) {
        LL.V("上传成功");
        if (list == null || list.isEmpty()) return;
        UploadFileResponse uploadFileResponse = list.get(0);

        // durationList is filled by the request-519 branch of onActivityResult and holds
        // milliseconds; times is sent in whole seconds, so 65,000 gives 65.
        long duration = Long.parseLong(durationList.get(0));
        // Bytes to megabytes, rounded half up to two places: 3,000,000 bytes gives 2.8610… and
        // then 2.86.
        BigDecimal bigDecimal = BigDecimal.valueOf(uploadFileResponse.getSize() / 1024f / 1024f);
        double sourceSize = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
        mPresenter.saveLocalTaibenShotUrl(new MapParamsBuilder()
                .put("id", tbId)
                .put("type", 4)
                .put("sourceName", uploadFileResponse.getFileName())
                .put("shotUrl", uploadFileResponse.getOssPath())
                .put("content", uploadFileResponse.getOssPath())
                .put("sourceSize", sourceSize)
                .put("times", duration / 1000)
                .get());

    }

    @Override
    public void saveLocalTaibenShotUrlSuccess(MediaModel mediaModel) {
        //本地视频上传成功,刷新列表
        refreshData();
    }

    @Override
    public void deleteSourceSuccess() {
        //远端删除成功,刷新列表
        refreshData();
    }

    @Override
    public void updateShotNameSuccess() {
        //远端修改文件名称成功,刷新列表
        refreshData();
    }

    @Override
    public void mixDataSuccess(List<LocalRecordModel> list) {
        initRecyclerView(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or pick does nothing.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 250) {
            String name = data.getStringExtra("STR");
            LocalRecordModel model = mAdapter.getData().get(tempPst);
            // Local records are renamed in the database and their row is swapped for the returned
            // record. Server records are renamed remotely and redrawn after updateShotNameSuccess
            // reloads the list.
            if (model.isLocal()) {
                LocalRecordModel record = LocalRecordModelDB.updateName(model.getId(), name);
                if (record != null) {
                    mAdapter.getData().set(tempPst, record);
                    mAdapter.notifyItemChanged(tempPst);
                }
            } else {
                mPresenter.updateShotName(new MapParamsBuilder()
                        .put("id", model.getSeverId())
                        .put("name", name)
                        .get());
            }
        }

        if (requestCode == 519) {
            // Code 519 comes from the video picker started with a count of 1, so only the first
            // path is used.
            List<String> strings = ImagePickController.getMediaPathArrayListFromIntent(this, data);
            durationList = ImagePickController.getMediaDurationArrayListFromIntent(this, data);
            if (strings.size() > 0) {
                String path = strings.get(0);
                LocalRecordModel model = new LocalRecordModel();
                // The current time in milliseconds becomes the local id that indexOfId uses to
                // find this row in the upload callbacks.
                model.setId(System.currentTimeMillis());
                model.setTemp5(0L);
                model.setName(new File(path).getName());
                model.setLength(new File(path).length());
                model.setStatus(3);
                // An empty duration string becomes 0 rather than being parsed.
                model.setDuration(!TextUtils.isEmpty(durationList.get(0)) ? Long.parseLong(durationList.get(0)) : 0);
                model.setLocalPath(path);
                model.setTaibenName(name);
                model.setFolderName(folderName);
                // The row is added before the upload starts so that progress callbacks can find it
                // by id.
                mAdapter.getData().add(model);
                mAdapter.notifyDataSetChanged();

                UploadBean uploadBean = new UploadBean();
                uploadBean.setBind(model);
                uploadBean.setLocalPath(path);
                uploadBean.setType(1);
                AppUploader.executeUpload(uploadBean);
            }
        }
    }

    List<String> durationList;

    /**
     * A null path list gives an empty file list; each path otherwise becomes one File, in order.
     */
    private List<File> createFileList(List<String> paths) {
        List<File> list = new ArrayList<>();
        if (paths != null) {
            for (String p : paths) {
                list.add(new File(p));
            }
        }
        return list;
    }

    /**
     * Rows are matched by server id. Event status -1 sets row status 2, and status 1 sets row
     * status 5 and asks the media scanner to index the saved file. The scan request is sent even
     * when no row matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(MediaDownloadEvent event) {
        switch (event.status) {
            case -1:
                int pst = mAdapter.indexOfSeverId(event.model.getSeverId());
                if (pst >= 0) {
                    mAdapter.getData().get(pst).setStatus(2);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                int pst2 = mAdapter.indexOfSeverId(event.model.getSeverId());
                if (pst2 >= 0) {
                    mAdapter.getData().get(pst2).setStatus(5);
                    mAdapter.notifyDataSetChanged();
                }

                //download complete should update local system album
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(event.savePath))));
                break;
        }
    }

    @Override
    protected View[] getClickViews() {
        // Only the local-upload button is routed to onBindClick.
        return new View[]{((ActivityMineRecordBinding) mBinding).layLocalUpload};
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) return;
        switch (v.getId()) {
            case R.id.layLocalUpload:
                // The video picker opens only after the camera permission is granted; its result
                // returns with request code 519.
                addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_CAMERA).as(bindAutoDispose())
                        .subscribe(granted -> {
                            if (granted) {
                                ImagePickController.startPickVideo(mActivity, 1, 519);
                            } else {
                                ToastUtils.showLong(R.string.permission_denied);
                            }
                        }));
                break;
        }
    }

    @Override
    public void onDownloadError(DownloadBean bean, String status) {
        // On a failed download the row goes back to status 1 so it can be downloaded again, and a
        // toast is shown.
        if (bean.getType() == 1) {
            LL.V("onDownloadError -- ");
            ToastUtils.showShort("下载错误,请稍后再试");
            LocalRecordModel model = (LocalRecordModel) bean.getBind();
            int pst = mAdapter.indexOfSeverId(model.getSeverId());
            if (pst >= 0) {
                mAdapter.getData().get(pst).setStatus(1);
                mAdapter.notifyItemChanged(pst);
            }
        }
    }

    @Override
    public void onDownloadProgress(DownloadBean bean, int progress) {
        if (bean.getType() == 1) {
            LL.V("onDownloadProgress -- " + progress);
            LocalRecordModel model = (LocalRecordModel) bean.getBind();
            int pst = mAdapter.indexOfSeverId(model.getSeverId());
            if (pst >= 0) {
                // Progress is written into temp5, the same field the download click reset to 0.
                mAdapter.getData().get(pst).setTemp5(progress);
                mAdapter.notifyItemChanged(pst);
            }
        }
    }

    @Override
    public void onDownloadComplete(DownloadBean bean, String savePath) {
        if (bean.getType() == 1) {
            LL.V("onDownloadComplete -- " + savePath);
            LocalRecordModel model = (LocalRecordModel) bean.getBind();
            int pst = mAdapter.indexOfSeverId(model.getSeverId());
            if (pst >= 0) {
                // Completion sets status 5, the same value onEvent1 uses for a finished download.
                mAdapter.getData().get(pst).setStatus(5);
                mAdapter.notifyItemChanged(pst);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Upload rows are looked up by local id, and the adapter update is posted through
     * runOnUiThread, unlike the download callbacks, which touch the adapter directly.
     */
    @Override
    public void onUploadProgress(UploadBean bean, int progress) {
        if (bean.getType() == 1) {
            LocalRecordModel model = (LocalRecordModel) bean.getBind();
            int pst = mAdapter.indexOfId(model.getId());
            if (pst >= 0) {
                this.runOnUiThread(() -> {
                    mAdapter.getData().get(pst).setTemp5(progress);
                    mAdapter.notifyItemChanged(pst);
                });
            }
        }
    }

    @Override
    public void onUploadComplete(UploadBean bean, String ossPath) {
        LL.V("onUploadComplete:" + ossPath);
        if (bean.getType() == 1) {
            LocalRecordModel model = (LocalRecordModel) bean.getBind();
            int pst = mAdapter.indexOfId(model.getId());
            if (pst >= 0) {
                LocalRecordModel recordModel = mAdapter.getData().get(pst);
                // Size is read from the file on disk and rounded the same way as in
                // uploadMultiFilesSuccess. Duration goes both as milliseconds in duration and as
                // whole seconds in times, so 90,500 gives 90. Success leads to
                // saveTaibenShotUrlSuccess, which deletes the local row and reloads.
                double sourceSize = BigDecimal.valueOf(new File(bean.getLocalPath()).length() / 1024f / 1024f).setScale(2, RoundingMode.HALF_UP).doubleValue();
                mPresenter.saveTaibenShotUrl(new MapParamsBuilder()
                        .put("id", tbId)
                        .put("type", 4)
                        .put("sourceName", recordModel.getName())
                        .put("sourceSize", sourceSize)
                        .put("shotUrl", ossPath)
                        .put("content", ossPath)
                        .put("length", recordModel.getLength())
                        .put("duration", recordModel.getDuration())
                        .put("times", recordModel.getDuration() / 1000)
                        .get(), recordModel);
            }
        }
    }
}
