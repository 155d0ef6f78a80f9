/*
 * Lists locally recorded or imported videos kept in LocalVideoModelDB, and lets the user play,
 * rename, delete, import or upload each one. Uploads run through AppUploader: this activity
 * registers as a listener in initView and unregisters in onDestroy, acts only on type 5 jobs,
 * shows per-row progress, and on completion sends the remote URL and chosen tag ids to addSource,
 * then deletes the local row and reloads. Tags come from getAllSourceType, and when none are
 * loaded an upload starts with an empty tag string. The fields tempPst and tagIds carry the chosen
 * row and tags from a click to a later dialog, permission or activity-result callback.
 */
package com.obrinia.aitici.ui.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.upload.AppUploadListener;
import com.obrinia.aitici.app.upload.AppUploader;
import com.obrinia.aitici.app.upload.UploadBean;
import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.dao.LocalVideoModelDB;
import com.obrinia.aitici.databinding.ActivityMineVideoCollectBinding;
import com.obrinia.aitici.event.UploadMediaEvent;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.activity.EditRecordNameActivity;
import com.obrinia.aitici.ui.activity.MaterialListActivity;
import com.obrinia.aitici.weight.adapter.VideoCollectAdapter;
import com.obrinia.aitici.weight.bean.SourceLabel;
import com.obrinia.aitici.weight.dialog.BottomSelectTagDialog;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.NumberUtils;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.common.video.VideoPlayActivity;
import com.obrinia.dao.entity.LocalVideoModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.ui.emptyview.EmptyView;
import com.google.gson.Gson;
import com.solnelor.tiktok.utils.BitmapUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoCollectActivity extends BaseActivity<ActivityMineVideoCollectBinding> implements AppUploadListener {

    /**
     * Its data list is the only in-memory copy of the rows; refreshData replaces it wholesale from
     * the database.
     */
    VideoCollectAdapter mAdapter;

    /**
     * Read from the "LONG" extra and handed to the adapter.
     */
    long splitTime;

    /**
     * Durations from the last picker result, held as strings in the same order as the picked
     * paths; entry 0 is parsed as a long during import.
     */
    List<String> durationList;

    /**
     * Row position saved on click and read later in deleteLocal's permission callback and in
     * onActivityResult for request 250; it must be set before either of those starts.
     */
    int tempPst;

    /**
     * Tag selection from the most recent upload click, or "" when no tags are loaded.
     */
    String tagIds;

    /**
     * Maps a video id to the tags chosen when its upload began, so uploads that overlap keep their
     * own tags; onUploadComplete removes the entry, and a second upload of the same id overwrites
     * it.
     */
    Map<Long, String> uploadTagIds = new HashMap<>();

    /**
     * Null until reqTagsList succeeds; while it is null or empty, uploads skip the tag dialog.
     */
    List<SourceLabel> tagList;

    /**
     * From the "BLN" extra; when true, finish() puts SuspendManager into monitor mode.
     */
    boolean isFinishContinueCollect;

    public static void actionStart(Activity activity, long splitTime, boolean isFinishContinueCollect) {
        Intent intent = new Intent(activity, VideoCollectActivity.class);
        intent.putExtra("LONG", splitTime);
        intent.putExtra("BLN", isFinishContinueCollect);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void setStatusBarAboveM(View v) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(v, getResources().getColor(R.color.app_deep_blue), 255);
    }

    @Override
    protected boolean beforeSetContentView() {
        // Long.MAX_VALUE is used when the caller passes no split time.
        splitTime = getIntent().getLongExtra("LONG", Long.MAX_VALUE);
        isFinishContinueCollect = getIntent().getBooleanExtra("BLN", false);

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the uploader stops calling back into this
        // activity once it is destroyed.
        AppUploader.unRegisterAppDownloadListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.mine_video_collect);

        initRecyclerView();
        // Rows load from the database at once, before the upload listener is registered and the
        // tag request is sent.
        refreshData();

        AppUploader.registerAppDownloadListener(this);

        reqTagsList();
    }

    private void reqTagsList() {
        addDisposable(HttpManager.serviceApi().getAllSourceType(LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .doOnNext(list -> {
                    if (null != list && !list.isEmpty()) {
                        // Drops labels whose id is 0, walking from the end so each removal doesn't
                        // shift indexes still to be visited; ids [0, 4, 7] become [4, 7].
                        for (int i = list.size() - 1; i >= 0; i--) {
                            SourceLabel sourceLabel = list.get(i);
                            if (sourceLabel.getId() == 0) {
                                list.remove(i);
                            }
                        }
                    }
                })
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<SourceLabel>>(this) {
                    @Override
                    protected void _onNext(List<SourceLabel> tempList) {
                        // On error tagList stays null, and uploads then skip the tag dialog.
                        tagList = tempList;
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showLong(message);
                    }
                }));
    }

    private void initRecyclerView() {
        mAdapter = new VideoCollectAdapter(null);
        mAdapter.setSplitTime(splitTime);
        View emptyView = new EmptyView.Builder(mActivity)
                .setEmptySrcId(R.mipmap.ic_empty_file)
                .setEmptyText(R.string.empty_record)
                .built();
        mAdapter.setEmptyView(emptyView);

        // Only these four child views raise the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.ivIcon, R.id.evDelete, R.id.evEdit, R.id.evUpload);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.evDelete:
                    TextTipDialog textTipDialog = new TextTipDialog(mActivity, string(R.string.tip_delete_rec), "");
                    textTipDialog.subscribe(status -> {
                        // Deletion runs only when the dialog reports status 1; the position goes
                        // into tempPst because deleteLocal removes the row later, after a
                        // permission request.
                        if (status == 1) {
                            tempPst = position;
                            deleteLocal(mAdapter.getData().get(position));
                            SuspendManager.notifyCollectRemove();
                        }
                    });
                    textTipDialog.show();
                    break;
                case R.id.evEdit:
                    tempPst = position;
                    // Request code 250 routes the new name back to onActivityResult, which finds
                    // the row through tempPst.
                    EditRecordNameActivity.actionStartForResult(mActivity, mAdapter.getData().get(position).getName(), 250);
                    break;
                case R.id.evUpload:
                    // With tags loaded, the upload waits for the dialog's choice; otherwise it
                    // starts at once with an empty tag string.
                    if (null != tagList && !tagList.isEmpty()) {
                        BottomSelectTagDialog bottomSelectTagDialog = new BottomSelectTagDialog(mActivity, tagList);
                        bottomSelectTagDialog.subscribe(s -> {
                            // uploadBean records the chosen tags for this item's upload.
                            tagIds = s;
                            uploadBean(position);
                        });
                        bottomSelectTagDialog.show();

                    } else {
                        tagIds = "";
                        uploadBean(position);
                    }
                    break;
                case R.id.ivIcon:
                    LocalVideoModel model = mAdapter.getData().get(position);
                    String path = model.getPath();
                    LL.V("path:" + path);
                    // The size label divides the byte length by 1024 twice before formatting and
                    // adds an M suffix; 5,242,880 bytes gives 5.0 before formatting.
                    VideoPlayActivity.actionStart(mActivity, path,
                            NumberUtils.formatTwoDecimals(model.getLength() / 1024f / 1024f) + "M");
                    break;
                default:
                    break;
            }
        });
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds one upload job: the row's LocalVideoModel is attached as bind so callbacks can find
     * the row again by id, and type 5 marks the job as this screen's, because both upload
     * callbacks filter on it. The current tagIds is stored against the row id before the upload
     * starts, so a later tag choice for another row cannot replace it.
     */
    void uploadBean(int position) {
        UploadBean uploadBean = new UploadBean();
        uploadBean.setBind(mAdapter.getData().get(position));
        uploadTagIds.put(mAdapter.getData().get(position).getId(), tagIds);
        uploadBean.setLocalPath(mAdapter.getData().get(position).getPath());
        uploadBean.setType(5);
        AppUploader.executeUpload(uploadBean);
    }

    private void deleteLocal(LocalVideoModel bean) {
        addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_CAMERA)
                .as(bindAutoDispose())
                .subscribe(granted -> {
                    if (granted) {
                        // Deletes from the database by id, then removes only the row at tempPst
                        // with an item animation instead of a full reload.
                        LocalVideoModelDB.deleteById(bean.getId());
                        mAdapter.getData().remove(tempPst);
                        mAdapter.notifyItemRemoved(tempPst);
                    } else {
                        ToastUtils.showLong(R.string.permission_denied);
                    }
                }));
    }

    private void refreshData() {
        // Clears the adapter's list, adds every database row and redraws all items; used at start,
        // after import and after an upload is accepted.
        List<LocalVideoModel> models = LocalVideoModelDB.queryList();
        mAdapter.getData().clear();
        mAdapter.getData().addAll(models);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadProgress(UploadBean uploadBean, int progress) {
        // Skips jobs started elsewhere; only uploadBean here sets type 5.
        if (uploadBean.getType() != 5) {
            return;
        }
        LocalVideoModel baseModel = (LocalVideoModel) uploadBean.getBind();
        baseModel.setStatus(1);
        // Finds the row by id rather than by position, since rows may have moved since the upload
        // began; a negative index skips the update.
        int index = mAdapter.indexOfId(baseModel.getId());
        if (index >= 0) {
            // The adapter is only touched on the UI thread.
            runOnUiThread(() -> {
                mAdapter.getData().get(index).setProgress(progress);
                mAdapter.notifyItemChanged(index);
            });
        }
    }

    @Override
    public void onUploadComplete(UploadBean uploadBean, String remoteUrl) {
        if (uploadBean.getType() != 5) {
            return;
        }

        LocalVideoModel localVideoModel = (LocalVideoModel) uploadBean.getBind();
        int index = mAdapter.indexOfId(localVideoModel.getId());
        if (index >= 0) {
            // Megabytes rounded half-up to two places: 1,600,000 bytes is about 1.5259 MB, stored
            // as 1.53.
            double sourceSize = BigDecimal.valueOf(localVideoModel.getLength() / 1024f / 1024f)
                    .setScale(2, RoundingMode.HALF_UP).doubleValue();
            List<MediaModel> mediaModels = new ArrayList<>();
            MediaModel mediaModel = new MediaModel();
            mediaModel.setKeyword("");
            mediaModel.setSourceName(localVideoModel.getName());
            mediaModel.setSourceSize(sourceSize);
            mediaModel.setSourceType(1);
            // Milliseconds cut to whole seconds, so 125,900 becomes 125, the unit
            // MusicPlayActivity uses for times.
            mediaModel.setTimes((int) (localVideoModel.getDuration() / 1000));
            // remove both reads and clears the tag entry, giving null if none was stored for this
            // id.
            mediaModel.setTypeId(uploadTagIds.remove(localVideoModel.getId()));
            mediaModel.setKeyword("");

            mediaModel.setSourceUrl(remoteUrl);
            mediaModels.add(mediaModel);

            // The server takes a JSON array even for a single item, sent as the "jsonStr"
            // parameter.
            String jsonStr = new Gson().toJson(mediaModels);
            addDisposable(HttpManager.serviceApi().addSource(new MapParamsBuilder()
                    .put("jsonStr", jsonStr)
                    .get(), LoginSp.getToken())
                    .compose(RxHelper.handleResult())
                    .as(bindAutoDispose())
                    .subscribeWith(new AppSubscriber<Object>(this) {
                        @Override
                        protected void _onNext(Object obj) {
                            // Only after the server accepts the item is the local record deleted
                            // and the list reloaded; UploadMediaEvent then tells other
                            // subscribers.
                            LocalVideoModelDB.deleteById(localVideoModel.getId());
                            refreshData();

                            UploadMediaEvent uploadMediaEvent = new UploadMediaEvent();
                            EventBus.getDefault().post(uploadMediaEvent);
                            ToastUtils.showShort(R.string.tip_upload_media_ku);
                            SuspendManager.notifyCollectRemove();
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastUtils.showLong(message);
                        }
                    }));
        }
    }


    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish, so monitor mode resumes each time this screen closes through
        // finish().
        if (isFinishContinueCollect) {
            SuspendManager.monitorMode();
        }

    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.ivMaterial, mBinding.layLocalImport};
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ivMaterial) {
            MaterialListActivity.actionStart(mActivity);
        } else if (id == R.id.layLocalImport) {
            addDisposable(mPermissions
                    .request(PermissionKeys.PERMISSIONS_CAMERA)
                    .as(bindAutoDispose())
                    .subscribe(granted -> {
                        if (granted) {
                            // Request code 519 matches the import branch in onActivityResult.
                            ImagePickController.startPickVideo(mActivity, 1, 519);
                        } else {
                            ToastUtils.showLong(R.string.permission_denied);
                        }
                    }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for both request codes, so data is read only
        // on success.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 250) {
            String name = data.getStringExtra("STR");
            // updateName returns the updated row or null; the row is replaced in place only when
            // it is non-null.
            LocalVideoModel localVideoModel = LocalVideoModelDB.updateName(mAdapter.getData().get(tempPst).getId(), name);
            if (null != localVideoModel) {
                mAdapter.getData().set(tempPst, localVideoModel);
                mAdapter.notifyItemChanged(tempPst);
            }
        }

        if (requestCode == 519) {
            List<String> resultList = ImagePickController.getMediaPathArrayListFromIntent(this, data);
            durationList = ImagePickController.getMediaDurationArrayListFromIntent(this, data);
            // Only the first picked path is imported, paired with durationList entry 0.
            if (resultList.size() > 0) {
                String originPath = resultList.get(0);
                addDisposable(Flowable.just(originPath)
                        .map(new Function<String, Boolean>() {
                            @Override
                            public Boolean apply(String s) throws Exception {
                                File file = new File(originPath);
                                long length = file.length();
                                long duration = TextUtils.isEmpty(durationList.get(0)) ? 0 : Long.parseLong(durationList.get(0));

                                LocalVideoModel bean = new LocalVideoModel();
                                // Creation time is stored in seconds, not milliseconds.
                                bean.setCreateTime(System.currentTimeMillis() / 1000);
                                bean.setDuration(duration);
                                bean.setLength(length);
                                bean.setName(file.getName());
                                bean.setStatus(0);
                                bean.setThumb(createLocalThumb(BitmapUtil.getVideoFrame(originPath, 1)));
                                bean.setPath(originPath);
                                bean.setTemp5(3L);

                                return LocalVideoModelDB.insert(bean) > 0;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindAutoDispose())
                        .subscribeWith(new AppSubscriber<Boolean>(this) {
                            @Override
                            protected void _onNext(Boolean aBoolean) {
                                ToastUtils.showShort(R.string.import_success);
                                refreshData();
                            }

                            @Override
                            protected void _onError(String message) {
                                ToastUtils.showLong("视频保存出了点问题");
                            }
                        }));
            }
        }
    }

    /**
     * Saves the bitmap as a JPEG named after the current time in milliseconds under the app's
     * external files directory, and returns the absolute path to store as the thumbnail; two calls
     * in the same millisecond would use the same name.
     */
    private static String createLocalThumb(Bitmap bitmap) {
        File file = new File(PathUtils.getExternalAppFilesPath() + "/" + System.currentTimeMillis() + ".jpg");
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);

        return file.getAbsolutePath();
    }
}
