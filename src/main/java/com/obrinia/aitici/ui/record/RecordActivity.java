/*
 * Runs the video recording screen, with RecordPresenter doing the camera, audio and encoding work.
 * The activity reads an item id and a folder id from the intent, requests both details and wires
 * the camera and record-button callbacks to the presenter. It then switches controls between the
 * idle and recording states. After the clips are combined, the result is saved with both details,
 * the last-recorded id in Hawk is updated and the screen closes. If the screen is destroyed
 * without a successful combine, the presenter is asked to save the session.
 */
package com.obrinia.aitici.ui.record;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityRecordBinding;
import com.obrinia.aitici.event.LastRecordIdChangedEvent;
import com.obrinia.aitici.ui.presenter.RecordPresenter;
import com.obrinia.aitici.ui.view.RecordView;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.dialog.BeautySettingDialog;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.heyhou.social.video.VideoTimeType;
import com.solnelor.tiktok.record.camera.MagicEngine;
import com.solnelor.tiktok.record.camera.encoder.video.ImageEncoderCore;
import com.solnelor.tiktok.record.camera.widget.MagicCameraView;
import com.solnelor.tiktok.record.weight.RecordButton;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 录制
 */

public class RecordActivity extends BaseMvpActivity<ActivityRecordBinding, RecordPresenter> implements RecordView {

    /**
     * Id of the item being recorded, read from the "LONG" extra; 0 when the extra is absent.
     */
    long itemId;

    /**
     * Id of the target folder, read from the "LONG2" extra; 0 when absent.
     */
    long folderId;

    /**
     * Item details, set only by getItemDetailSuccess, so they stay null until that request
     * succeeds; folderBean works the same way for the folder.
     */
    ItemBean itemBean;

    ItemBean folderBean;

    /**
     * Launches this screen; the two ids travel as the "LONG" and "LONG2" extras that
     * beforeSetContentView reads back.
     */
    public static void actionStart(Activity activity, long itemId, long folderId) {
        Intent intent = new Intent(activity, RecordActivity.class);
        intent.putExtra("LONG", itemId);
        intent.putExtra("LONG2", folderId);
        activity.startActivity(intent);
        AnimatorController.startAlpha(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        itemId = getIntent().getLongExtra("LONG", 0L);
        folderId = getIntent().getLongExtra("LONG2", 0L);
        // The presenter gets the item id here, before initView starts the engine and calls
        // attemptRedo.
        mPresenter.setItemId(itemId);
        return false;
    }

    @Override
    protected void initView() {
        // Both camera listeners are attached before initMagicEngine, so the camera-open callback
        // that starts the engine's recording path is in place when the engine comes up.
        mBinding.magicCameraView.setOnImageEncoderListener(mOnImageEncoderListener);
        mBinding.magicCameraView.setOnMagicCameraOpenListener(mOnMagicCameraOpenListener);
        mPresenter.initMagicEngine(mBinding.magicCameraView);
        mBinding.btnRecord.setButtonListener(listener);

        //延迟一段时间关闭美颜
        mBinding.btnRecord.postDelayed(() -> MagicEngine.setBeautyOpenStatus(false), 800);

        // Both details are requested with type 1; their results arrive asynchronously in
        // getItemDetailSuccess and getFolderDetailSuccess.
        mPresenter.getItemDetail(new MapParamsBuilder().put("taibenId", itemId).put("type", 1).get());
        mPresenter.getFolderDetail(new MapParamsBuilder().put("taibenId", folderId).put("type", 1).get());

        // Asks the presenter to restore earlier work for this item, if it has any.
        mPresenter.attemptRedo();
    }

    @Override
    protected void onDestroy() {
        // Unless the clips were combined successfully, the presenter is asked to save before the
        // activity is torn down; releaseAll then frees the presenter's resources after
        // super.onDestroy.
        if (!isCombineSuccess) {
            mPresenter.attemptSave();
        }
        super.onDestroy();
        mPresenter.releaseAll();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Audio recording is set up on every onStart, so it is prepared again when the screen
        // returns from the background.
        mPresenter.initAudioRecord();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransitionFinishAlpha();
    }

    @Override
    public void onRecordStart() {
        mBinding.evBeauty.setVisibility(View.INVISIBLE);
        mBinding.evReverse.setVisibility(View.INVISIBLE);
        mBinding.tvTime.setVisibility(View.VISIBLE);

        mBinding.layRecordedLeft.setVisibility(View.INVISIBLE);
        mBinding.btnExport.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRecordStop() {
        // With no recorded pieces the screen returns to its idle look (beauty and camera-switch
        // buttons shown); otherwise the delete and export controls and the piece count are shown.
        int recordedCount = mPresenter.mRecordVideoInfoList == null ? 0 : mPresenter.mRecordVideoInfoList.size();
        if (recordedCount > 0) {
            mBinding.evBeauty.setVisibility(View.INVISIBLE);
            mBinding.evReverse.setVisibility(View.INVISIBLE);
            mBinding.tvTime.setVisibility(View.VISIBLE);

            mBinding.layRecordedLeft.setVisibility(View.VISIBLE);
            mBinding.btnExport.setVisibility(View.VISIBLE);
            mBinding.tvRecordPiece.setVisibility(View.VISIBLE);
            mBinding.tvRecordPiece.setText(String.format(string(R.string.tip_20), recordedCount));
            // getRecordTimeCount is in milliseconds; for example 65000 becomes 65 seconds and is
            // shown as 01:05.
            mBinding.tvTime.setText(DateUtils.formatElapsedTime((long) (mPresenter.getRecordTimeCount() / 1000)));
        } else {
            mBinding.evBeauty.setVisibility(View.VISIBLE);
            mBinding.evReverse.setVisibility(View.VISIBLE);
            mBinding.tvTime.setVisibility(View.INVISIBLE);

            mBinding.layRecordedLeft.setVisibility(View.INVISIBLE);
            mBinding.btnExport.setVisibility(View.INVISIBLE);
            mBinding.tvRecordPiece.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void stopRecordInvalid() {
        ToastUtils.showShort("录制出了点问题,请重新录制");
    }

    /**
     * Set once the clips are combined, so onDestroy does not save the session again.
     */
    boolean isCombineSuccess = false;

    @Override
    public void combineVideoSuccess(String path) {
        isCombineSuccess = true;
        ToastUtils.showLong("视频已保存在SD卡中:" + path);
        // itemBean or folderBean are passed as they are, which means null if their detail request
        // has not succeeded.
        mPresenter.saveLocalRecordModel(itemBean, folderBean, path);
    }

    @Override
    public void getFolderDetailSuccess(ItemBean bean) {
        folderBean = bean;
    }

    @Override
    public void getItemDetailSuccess(ItemBean bean) {
        itemBean = bean;
    }

    @Override
    public void saveLocalRecordModelSuccess() {
        //EventBus通知
        Integer lastId = Hawk.get("Last_Video_Tb_ID");
        // A missing Hawk value is treated as -1, so the first saved recording always counts as a
        // change.
        if (lastId == null) {
            lastId = -1;
        }
        // The id is stored and the event posted only when the recorded item differs from the last
        // one; recording the same item again only closes the screen.
        if (itemBean != null && lastId.intValue() != itemBean.getId()) {
            Hawk.put("Last_Video_Tb_ID", itemBean.getId());
            EventBus.getDefault().post(new LastRecordIdChangedEvent());
        }
        finish();
        overridePendingTransitionFinishAlpha();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.evReverse,
                mBinding.evBeauty,
                mBinding.btnExport,
                mBinding.evDeleteAll,
                mBinding.evDeleteLast
        };
    }

    @Override
    protected void onBindClick(View view) {
        // Clicks are only handled when clickable() allows it.
        if (clickable())
            switch (view.getId()) {
                case R.id.btnExport:
                    mPresenter.exportVideo();
                    break;

                case R.id.evBeauty:
                    // Beauty settings are only offered for the front camera; with the rear camera
                    // a tip is shown instead.
                    if (!mPresenter.isFront()) {
                        ToastUtils.showShort(R.string.beauty_tip);
                        return;
                    }
                    BeautySettingDialog dialog = new BeautySettingDialog(mActivity, mPresenter.getBeauty());
                    dialog.subscribe(level -> {
                        mPresenter.setBeautyLevel(level);
                    });
                    dialog.show();
                    break;

                case R.id.evDeleteAll:
                    mPresenter.deleteAllVideo();
                    break;

                case R.id.evDeleteLast:
                    mPresenter.deleteLastVideo();
                    break;

                case R.id.evReverse:
                    // The camera cannot be switched while a recording is running.
                    if (mPresenter.isRecording) {
                        return;
                    }
                    mPresenter.switchCamera();
                    break;
            }
    }

    @Override
    public void recordProgress(int duration) {
        runOnUiThread(() -> {
            mBinding.tvTime.setText(DateUtils.formatElapsedTime(duration / 1000));
            // Recording stops automatically past 20 minutes: 20 * 60 * 1000 = 1,200,000 ms, so a
            // progress of 1,200,001 ms triggers stopRecord.
            if (duration > 20 * 60 * 1000) {
                mPresenter.stopRecord();
            }
        });
    }

    /**
     * Pressing the record button starts a clip at SPEED_N1, and its pause state stops the current
     * clip.
     */
    RecordButton.RecordButtonListener listener = new RecordButton.RecordButtonListener() {
        @Override
        public void onStartPlay() {
            mPresenter.startRecord(VideoTimeType.SPEED_N1);
        }

        @Override
        public void onPause() {
            mPresenter.stopRecord();
        }
    };

    /**
     * When the camera view reports it has opened, the presenter starts the engine's recording
     * path.
     */
    MagicCameraView.OnMagicCameraOpenListener mOnMagicCameraOpenListener = () -> mPresenter.magicEngineStartRecord();

    /**
     * Each image-encoder result is passed straight to the presenter.
     */
    ImageEncoderCore.OnImageEncoderListener mOnImageEncoderListener = info -> mPresenter.imageEncoder(info);
}
