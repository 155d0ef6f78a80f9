/*
 * Records video in pieces and manages the list of recorded pieces. The pieces can be saved and
 * later restored, deleted one at a time or all at once, and merged into one file.
 * `initMagicEngine` must run before recording. `startRecord` opens a piece and sets `isRecording`,
 * each camera frame passed to `imageEncoder` is encoded and reported as progress, and `stopRecord`
 * keeps the piece only if it is long enough. `mRecordVideoInfoList` and `mRecordTimeCount` are
 * shared by all of these steps, and the running total is recomputed from the list after every
 * deletion or restore. The class also stores a finished file in the local database and fetches
 * item and folder details.
 */
package com.obrinia.aitici.ui.presenter;

import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.dao.LocalRecordModelDB;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.view.RecordView;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.dialog.BottomTextTipDialog;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.dao.entity.LocalRecordModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heyhou.social.video.HeyhouRecorder;
import com.heyhou.social.video.HeyhouVideo;
import com.heyhou.social.video.VideoInfo;
import com.heyhou.social.video.VideoListener;
import com.heyhou.social.video.VideoTimeType;
import com.solnelor.tiktok.Constant;
import com.solnelor.tiktok.record.camera.MagicEngine;
import com.solnelor.tiktok.record.camera.camera.CameraEngine;
import com.solnelor.tiktok.record.camera.encoder.video.ImageEncoderCore;
import com.solnelor.tiktok.record.camera.helper.MagicFilterFactory;
import com.solnelor.tiktok.record.camera.widget.MagicCameraView;
import com.solnelor.tiktok.record.thread.AudioRecorder;
import com.solnelor.tiktok.utils.AppUtil;
import com.solnelor.tiktok.utils.ToastTool;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class RecordPresenter extends BasePresenter<RecordView> {
    /**
     * A piece is kept only if it is strictly longer than this many milliseconds. A stop at 200 ms
     * or less discards the piece.
     */
    final int VIDEO_PIECE_RECORD_MIN_TIME_MILLS = 200;
    private MagicEngine mMagicEngine;
    /**
     * Holds the kept pieces in recording order. Deletion removes from the end, and both merging
     * and saving the cache use the whole list.
     */
    public ArrayList<VideoInfo> mRecordVideoInfoList = Lists.newArrayList();
    private VideoInfo mTempRecordInfo;
    /**
     * `mRecordTimeCount` is the total duration in milliseconds of all kept pieces.
     * `mTempRecordTimeCount` is the length reported so far for the piece being recorded.
     */
    private float mRecordTimeCount;
    private float mTempRecordTimeCount;
    int beautyProgress = 0;
    /**
     * `isRecording` is true from `startRecord` until `stopRecord` or a failed start.
     * `isVideoRecordInit` marks that audio recording has begun for the current piece.
     */
    public boolean isRecording;
    private AudioRecorder mAudioRecorder;
    private boolean isVideoRecordInit;
    /**
     * Blocks a second merge while one is still running on its background thread.
     */
    boolean isCombining = false;

    /**
     * 当前记录对应的id
     */
    long itemId;

    public RecordPresenter(RecordView view) {
        super(view);
    }

    public void initMagicEngine(MagicCameraView glView) {
        mMagicEngine = new MagicEngine.Builder()
                .build(glView);
    }

    public void magicEngineStartRecord() {
        if (!CameraEngine.isFrameRateSure) {
            // The engine starts recording here only while `CameraEngine` has not yet settled its
            // frame rate.
            mMagicEngine.startRecord();
        }
    }

    public float getRecordTimeCount() {
        return mRecordTimeCount;
    }

    public void initAudioRecord() {
        if (mAudioRecorder == null) {
            mAudioRecorder = new AudioRecorder();
        }
    }

    public void onPause() {
    }

    public void imageEncoder(ImageEncoderCore.ImageInfo frame) {
        // On the first frame after `startRecord`, this starts the microphone once for the piece.
        // Later frames skip this block until `stopRecord` clears the flag.
        if (!isVideoRecordInit && isRecording) {
            isVideoRecordInit = true;
            mAudioRecorder.startRecord();
        }
        if (isVideoRecordInit) {
            // The frame's row padding is divided by four before it goes to the encoder, together
            // with the frame's data and size.
            int rowPadding = frame.rowPadding / 4;
            float microSecond = HeyhouRecorder.getInstance().recordVideoNHW(frame.data, frame.width, frame.height, rowPadding, 3, 0);
            float millSecond = microSecond / 1000;

            // The recorder returns microseconds, which are converted to milliseconds. Example: a
            // return of 1,500,000 gives 1500 ms as the current piece's length; with 3000 ms
            // already kept, the view is shown 4500.
            if (millSecond > 0 && isRecording) {
                mTempRecordTimeCount = millSecond;
                recordProgress();
            }
        }
    }

    private void recordProgress() {
        // The progress shown is the kept total plus the current piece, truncated to an int.
        mView.recordProgress((int) (mRecordTimeCount + mTempRecordTimeCount));
    }

    public void releaseAll() {
        // Releasing resets beauty to on and clears the shared filter setup, so the next session
        // starts from the default. The audio recorder is released only if it was created.
        if (!MagicEngine.isBeautyOpen()) {
            MagicEngine.setBeautyOpenStatus(true);
        }
        MagicFilterFactory.getInstance().clearFilter();
        if (mAudioRecorder != null) {
            mAudioRecorder.release();
        }
    }

    public void startRecord(VideoTimeType timeType) {
        // `isRecording` is set before the checks. Each early return sets it back to false, so no
        // frames are encoded after a failed start.
        isRecording = true;
        if (MagicFilterFactory.getInstance().isNotInit()) {
            mMagicEngine.setFilter(MagicFilterFactory.getInstance().getGPUImageFilterGroup());
        }
        if (!CameraEngine.isOpenCameraSucceed()) {
            ToastTool.showShort(AppUtil.getApplicationContext(), R.string.personal_show_camera_open_fail);
            isRecording = false;
            return;
        }
        //view
        mView.onRecordStart();

        //temp video file
        String savePath = Constant.RECORD_VIDEO_TEMP_PATH;
        // Each piece gets its own file named with the current time in milliseconds, inside the
        // temporary recording folder.
        String videoFileName = "record_" + System.currentTimeMillis() + ".mp4";
        File outFile = new File(savePath);
        if (!outFile.exists()) {
            if (!outFile.mkdirs()) {
                ToastUtils.showLong("创建本地文件失败！");
                isRecording = false;
                return;
            }
        }

        // `mTempRecordInfo` holds the open piece, and `stopRecord` depends on it. The time type's
        // value is stored on the piece and is also passed to the recorder.
        mTempRecordInfo = new VideoInfo();
        mTempRecordInfo.setVideoPath(savePath + File.separator + videoFileName);
        mTempRecordInfo.setTimes(timeType.getValue());
        HeyhouRecorder.getInstance().startRecord(mTempRecordInfo.getVideoPath(),
                CameraEngine.mRealFrameRate, 4500 * 1000, 720, 1536, mTempRecordInfo.getTimes());
        mMagicEngine.startRecord();
    }

    /**
     * `attemptSave` calls this method to keep the current pieces for a later `attemptRedo`.
     */
    public void saveUndo() {
        if (mRecordVideoInfoList == null || mRecordVideoInfoList.isEmpty()) {
            return;
        }

        // The kept pieces are stored as JSON under "video_cache" and the script's id for
        // attemptRedo. An empty list returns early and leaves any earlier cache in place.
        Hawk.put("video_cache" + itemId, new Gson().toJson(mRecordVideoInfoList));
    }

    /**
     * 尝试恢复上次的记录
     */
    public void attemptRedo() {
        // The cache key includes `itemId`, so `setItemId` has to run first for the right script's
        // pieces to be found. An empty or missing string, or an empty parsed list, means there is
        // nothing to restore.
        String videos = Hawk.get("video_cache" + itemId);
        if (TextUtils.isEmpty(videos)) {
            return;
        }
        ArrayList<VideoInfo> videoInfoList = new Gson().fromJson(videos, new TypeToken<ArrayList<VideoInfo>>() {
        }.getType());
        if (videoInfoList == null || videoInfoList.isEmpty()) {
            return;
        }
        BottomTextTipDialog tipDialog = new BottomTextTipDialog(
                mView.getRunActivity(), mView.getRunActivity().getResources().getString(R.string.tip_50), "");
        // Only a choice of 1 restores the pieces and recomputes the total from their stored
        // durations. Any choice empties the cache, so the offer is not made again.
        tipDialog.subscribe(integer -> {
            if (integer == 1) {
                mRecordVideoInfoList.clear();
                mRecordVideoInfoList.addAll(videoInfoList);
                resetRecordTimeCount();
                mView.onRecordStop();
            }
            Hawk.put("video_cache" + itemId, "");
        });
        tipDialog.show();
    }

    public void stopRecord() {
        isRecording = false;
        float microSecond = HeyhouRecorder.getInstance().stopRecord();
        float millSecond = microSecond / 1000;

        // Example: a stop at 150 ms discards the piece and calls `stopRecordInvalid`. A stop at
        // 850 ms stores 850 on the piece, appends it to the list and adds it to the total.
        if (millSecond > VIDEO_PIECE_RECORD_MIN_TIME_MILLS) {
            mTempRecordInfo.setTimeMills((int) millSecond);
            mRecordVideoInfoList.add(mTempRecordInfo);
            mRecordTimeCount += millSecond;
            mTempRecordTimeCount = 0;
        } else {
            mView.stopRecordInvalid();
        }
        // A kept piece and a discarded one alike end the engine's and the microphone's recording.
        mMagicEngine.stopRecord();//记录
        isVideoRecordInit = false;
        mAudioRecorder.stopRecord();
        mView.onRecordStop();
    }

    public void switchCamera() {
        mMagicEngine.switchCamera();
        // Beauty is off on the back camera; the level stays for the way back to the front one.
        MagicEngine.setBeautyOpenStatus(isFront() && beautyProgress >= 35);
    }

    public boolean isFront() {
        return CameraEngine.getCameraID() == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void setBeautyLevel(int progress) {
        beautyProgress = progress;
        // Beauty is switched only while the front camera is active, at a threshold of 35. A
        // progress of 34 turns it off and 35 turns it on. On the back camera the value is only
        // stored for `switchCamera`.
        if (CameraEngine.getCameraID() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            MagicEngine.setBeautyOpenStatus(progress >= 35);
        }
    }

    public int getBeauty() {
        return beautyProgress;
    }

    public void deleteLastVideo() {
        if (mRecordVideoInfoList == null || mRecordVideoInfoList.isEmpty()) {
            return;
        }

        BottomTextTipDialog tipDialog = new BottomTextTipDialog(
                mView.getRunActivity(), mView.getRunActivity().getString(R.string.tip_12), "");
        tipDialog.subscribe(integer -> {
            if (integer == 1) {
                // A confirmed delete removes the most recent piece. The total is then rebuilt from
                // the remaining pieces rather than reduced by one value.
                mRecordVideoInfoList.remove(mRecordVideoInfoList.size() - 1);
                resetRecordTimeCount();
                mView.onRecordStop();
            }
        });
        tipDialog.show();
    }

    public void deleteAllVideo() {
        if (mRecordVideoInfoList == null || mRecordVideoInfoList.isEmpty()) {
            return;
        }

        BottomTextTipDialog tipDialog = new BottomTextTipDialog(
                mView.getRunActivity(), mView.getRunActivity().getString(R.string.title_2), "");
        tipDialog.subscribe(integer -> {
            if (integer == 1) {
                mRecordVideoInfoList.clear();
                resetRecordTimeCount();
                mView.onRecordStop();
            }
        });
        tipDialog.show();
    }

    /**
     * Rebuilds the total from the list. Example: kept pieces of 1200 ms and 800 ms give 2000.
     */
    void resetRecordTimeCount() {
        mRecordTimeCount = 0;
        if (mRecordVideoInfoList == null) {
            return;
        }
        for (VideoInfo info : mRecordVideoInfoList) {
            mRecordTimeCount += info.getTimeMills();
        }
    }

    public void exportVideo() {
        // With no pieces there is nothing to merge, so only a short toast is shown.
        if (mRecordVideoInfoList == null || mRecordVideoInfoList.isEmpty()) {
            ToastUtils.showShort(R.string.record_first);
            return;
        }
        BottomTextTipDialog tipDialog = new BottomTextTipDialog(mView.getRunActivity(),
                mView.getRunActivity().getString(R.string.tip_11), "", mView.getRunActivity().getString(R.string.Cancel), mView.getRunActivity().getString(R.string.OK));
        tipDialog.subscribe(integer -> {
            if (integer == 1) {
                combineVideo();
            }
        });
        tipDialog.show();
    }

    private void combineVideo() {
        // A merge already in progress makes further calls return at once. The flag is cleared only
        // in `onComplete` or `onError`.
        if (isCombining) {
            return;
        }
        isCombining = true;

        mView.showLoadingDialog(mView.getRunActivity().getString(R.string.compound));
        // The merge runs on a new plain thread, and its callbacks switch back to the UI thread
        // before they touch the view.
        new Thread(() -> {
            File dir = new File(Constant.RECORD_VIDEO_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            HeyhouVideo video = new HeyhouVideo();
            // The output file name holds the current time in milliseconds and `itemId`, so each
            // merge writes a new file in the recording folder.
            video.combine(mRecordVideoInfoList, "", 1.0f, 0, Constant.RECORD_VIDEO_PATH +
                    File.separator + "MIX_Video_" + System.currentTimeMillis() + "_" + itemId + ".mp4", new VideoListener() {
                @Override
                public void onProgress(String videopath, int i) {
                    LL.V("combineVideo onProgress:" + i);
                }

                @Override
                public void onComplete(String videopath) {
                    // On success the merged file's path goes to the view; on error the library's
                    // message is shown as a toast.
                    mView.getRunActivity().runOnUiThread(() -> {
                        mView.hideLoadingDialog();
                        mView.combineVideoSuccess(videopath);
                        isCombining = false;
                    });
                }

                @Override
                public void onError(String videopath, String error) {
                    mView.getRunActivity().runOnUiThread(() -> {
                        mView.hideLoadingDialog();
                        isCombining = false;
                        ToastUtils.showShort(error);
                    });
                }
            });
        }).start();
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void attemptSave() {
        saveUndo();
    }

    /**
     * 保存录制对象到本地存储
     *
     * @param taibenBean 当前项目
     * @param folderBean 当前项目所属文件夹
     * @param localPath  本地文件路径
     */
    public void saveLocalRecordModel(ItemBean taibenBean, ItemBean folderBean, String localPath) {
        // Reading the duration, building the record and inserting it into the database all run on
        // the io scheduler. Only the Boolean result comes back to the main thread.
        mDisposable.add(Flowable.just(localPath)
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String localPath) throws Exception {
                        long duration = getDuration(localPath);
                        LocalRecordModel localRecordModel = new LocalRecordModel();
                        localRecordModel.setBindId(LoginSp.getUserId());
                        localRecordModel.setCreateTime(TimeUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                        localRecordModel.setFolderId(folderBean.getId());
                        localRecordModel.setStatus(0);
                        localRecordModel.setFolderName(folderBean.getTitle());
                        localRecordModel.setTaibenName(taibenBean.getTitle());
                        localRecordModel.setTaibenId(taibenBean.getId());
                        localRecordModel.setLocalPath(localPath);
                        localRecordModel.setLength(new File(localPath).length());
                        localRecordModel.setDuration(duration);
                        localRecordModel.setName(new File(localPath).getName());

                        long id = LocalRecordModelDB.insert(localRecordModel);
                        // The insert counts as successful only when the returned row id is
                        // positive.
                        return id > 0;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Boolean>(mView) {
                    @Override
                    protected void _onNext(Boolean success) {
                        mView.hideLoadingDialog();
                        // A false or null result closes the dialog but does not call the success
                        // callback.
                        if (null != success && success) {
                            mView.saveLocalRecordModelSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failure shows a fixed message; the loading dialog is left as it is.
                        ToastUtils.showLong("视频保存出了点问题");
                    }
                }));
    }

    long getDuration(String localPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Returns the metadata duration in milliseconds. A null path leaves the retriever with no
        // source, and that failure, an unreadable file or a non-numeric value all end in the catch
        // and return 0.
        try {
            if (localPath != null) {
                retriever.setDataSource(localPath);
            }
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(time);
        } catch (Exception ex) {
            // unreadable file or missing duration: treat as 0
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // A failure while releasing the retriever is rethrown as an unchecked exception,
                // even after a normal return.
                throw new RuntimeException(e);
            }
        }
        return 0;
    }


    /**
     * 获取item详情
     */
    public void getItemDetail(Map<String, Object> map) {
        // This method reads the token from `LoginSp` and has no dialog handling. Errors are only
        // logged, and a null item is not passed on.
        mDisposable.add(HttpManager.serviceApi().getItemDetail(map, LoginSp.getToken())
                .compose(RxHelper.<ItemBean>handleResult())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // errors are ignored
                    }
                })
                .as(mView.bindAutoDispose())
                .subscribe(itemBean -> {
                    if (itemBean != null) {
                        mView.getItemDetailSuccess(itemBean);
                    }
                }, throwable -> LL.V("getItemDetail error:" + throwable)));
    }

    /**
     * 获取文件夹详情
     */
    public void getFolderDetail(Map<String, Object> map) {
        // It calls the same `getItemDetail` endpoint as the method above; only the view callback
        // differs.
        mDisposable.add(HttpManager.serviceApi().getItemDetail(map, LoginSp.getToken())
                .compose(RxHelper.<ItemBean>handleResult())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // errors are ignored
                    }
                })
                .as(mView.bindAutoDispose())
                .subscribe(itemBean -> {
                    if (itemBean != null) {
                        mView.getFolderDetailSuccess(itemBean);
                    }
                }, throwable -> LL.V("getItemDetail error:" + throwable)));
    }


}
