/*
 * Feedback chat screen. On start it asks the presenter for the feedback page, and a successful
 * result replaces the adapter contents and ends the pull-to-refresh. Images picked through request
 * code 518 are uploaded one at a time. Each upload success appends a message built locally from
 * the login data and the current time. The screen also supplies the audio-record listener that
 * drives the recording tip views, a 100 ms timer and a short vibration.
 */
package com.obrinia.aitici.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityChatBinding;
import com.obrinia.aitici.ui.presenter.ChatPresenter;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.im.audio.record.mp3.AudioRecordListener;
import com.obrinia.im.entity.FeedBackBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChatActivity extends ChatServiceActivity<ActivityChatBinding, ChatPresenter> {

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, ChatActivity.class));
        // Opens with a slide-in from the right.
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void setStatusBarAboveM(View statusBarFakeView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(statusBarFakeView, getResources().getColor(R.color.app_deep_blue), 255);
    }

    @Override
    protected void initView() {
        super.initView();
        setActivityTitle(R.string.feedback);
        // History is requested on every initView, and results arrive in getFeedbackPageSuccess or
        // getFeedbackPageFailed.
        doLoadHistoryMessage();
    }

    @Override
    protected void doLoadHistoryMessage() {
        mPresenter.getFeedbackPage();
    }

    @Override
    protected AudioRecordListener getAudioRecordListener() {
        return audioListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 518:
                // Each picked path is uploaded separately with type 1, and an empty selection
                // returns without any upload.
                List<String> path = ImagePickController.getMediaPathArrayListFromIntent(this, data);
                if (path.isEmpty()) {
                    return;
                }
                for (String s : path) {
                    mPresenter.uploadIMFile(s, 1);
                }
                break;

            case 521:
                if (!TextUtils.isEmpty(cameraPath)) {
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdapter.onDestroy();
    }

    @Override
    public void getFeedbackPageSuccess(List<FeedBackBean> list) {
        // The refresh is finished on both success and failure, so the spinner stops either way.
        mBinding.smartRefreshLayout.finishRefresh();
        // Clears before adding, so each call replaces the whole list; a second page would drop the
        // earlier items rather than append to them.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getFeedbackPageFailed() {
        mBinding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void uploadIMFileSuccess(String url, int type, String httpPath) {
        LL.V("httpPath=" + httpPath);
        FeedBackBean bean = new FeedBackBean();
        // The message is built on the client, not read back from the server, with the current time
        // formatted as "yyyy-MM-dd HH:mm:ss" and the sender taken from the stored login data.
        bean.setAddTime(TimeUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        bean.setUserId(LoginSp.getUserId());
        bean.setUserName(LoginSp.getNickName());
        // The image field gets the server path httpPath, not the local url.
        bean.setImgs(httpPath);
        appendMessage(bean);
    }

    private void onAudioRecordComplete(String filepath, long time) {
    }

    Timer mTimer;
    long startTime;

    /**
     * onError, destroyTipView and onFinish post to the main thread through runOnUiThread; the
     * other callbacks change views directly, so they must be called on the main thread.
     */
    AudioRecordListener audioListener = new AudioRecordListener() {
        @Override
        public void onError() {
            runOnUiThread(() -> {
                mBinding.layRecordTip.setVisibility(View.GONE);
                ToastUtils.showLong("录音出了点问题，请稍后重试");
                mBinding.tvAudioPress.setText(R.string.hold_to_talk);
            });
        }

        @Override
        public void initTipView() {
            mBinding.layRecordTip.setVisibility(View.VISIBLE);
            mBinding.tvAudioRecordTip.setText(R.string.record_tip_to_cancel);
            // While the button is held, this text asks the user to release to finish recording.
            mBinding.tvAudioPress.setText("松手完成录音");
        }

        @Override
        public void setTimeoutTipView(int time) {
        }

        @Override
        public void setRecordingTipView() {
            mBinding.tvAudioRecordTip.setText(R.string.record_tip_to_cancel);
        }

        @Override
        public void setAudioShortTipView() {
            ToastUtils.showLong("录制时间太短");
        }

        @Override
        public void setCancelTipView() {
            mBinding.tvAudioRecordTip.setText(R.string.Release_to_end);
        }

        @Override
        public void destroyTipView() {
            runOnUiThread(() -> {
                mBinding.tvAudioPress.setText(R.string.hold_to_talk);
                mBinding.ivAudioGif.setImageResource(R.drawable.cover_audio_record_null);
                mBinding.layRecordTip.setVisibility(View.GONE);
                // The null check and reset make repeated destroyTipView calls harmless once the
                // timer is gone.
                if (null != mTimer) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }
            });
        }

        @Override
        public void onStartRecord() {
            // startTime is recorded, then a task is scheduled at once and every 100 ms;
            // destroyTipView is the place that cancels it.
            startTime = System.currentTimeMillis();
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0, 100);

            mBinding.layRecordTip.setVisibility(View.VISIBLE);
            Glide.with(mActivity).asGif().load(R.drawable.gif_recording).into(mBinding.ivAudioGif);
            Vibrator vib = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 100 ms to mark the start of recording.
            vib.vibrate(100);
        }

        @Override
        public void onRecording(long time) {
        }

        @Override
        public void onFinish(String audioPath, long time) {
            // Hands the finished file path and duration to onAudioRecordComplete on the main
            // thread.
            runOnUiThread(() -> onAudioRecordComplete(audioPath, time));
        }

        @Override
        public void onAudioDBChanged(int db) {
        }
    };
}
