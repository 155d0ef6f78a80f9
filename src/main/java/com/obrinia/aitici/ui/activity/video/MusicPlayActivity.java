/*
 * Plays a list of audio items one at a time, rebuilt from JSON in the launching intent, with a
 * seek slider, previous and next buttons, swipe gestures and a tap that toggles pause.
 * beforeSetContentView restores the list and the starting index. initView creates the player
 * controller and calls start, which refreshes every label and streams the item's source URL. Each
 * player callback goes through runOnUiThread before it touches views. currentIndex is the shared
 * cursor that the next, previous, long-press and button handlers all read.
 */
package com.obrinia.aitici.ui.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.obrinia.aitici.R;
import com.obrinia.aitici.core.LSeekBarChangeListener;
import com.obrinia.aitici.databinding.ActivityMusicPlayBinding;
import com.obrinia.aitici.fragment.media.AudioPlayController;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.ui.activity.EditMediaActivity;
import com.obrinia.aitici.ui.presenter.MusicPlayPresenter;
import com.obrinia.aitici.ui.view.MusicPlayView;
import com.obrinia.aitici.weight.view.GestureView;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MusicPlayActivity extends BaseMvpActivity<ActivityMusicPlayBinding, MusicPlayPresenter>
        implements MusicPlayView {
    /**
     * Playlist decoded from the "BEAN" extra; beforeSetContentView reports a null or empty list by
     * returning true.
     */
    List<MediaModel> medias;
    /**
     * Starting position from the "INT" extra, defaulting to 0; only the first start call uses it,
     * and currentIndex takes over after that.
     */
    int index;

    AudioPlayController mAudioPlayController;

    /**
     * Position of the loaded item; only start changes it, after a range check, so it stays within
     * medias.
     */
    int currentIndex;

    /**
     * Built in initStatus; uiSetPlayingStatus starts it on ivPan and uiSetPauseStatus clears it.
     */
    Animation rotateAnim;

    @Override
    protected void setStatusBarAboveM(View v) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(v, getResources().getColor(R.color.black), 255);
    }


    /**
     * Gson turns the list into a string extra so the receiver can rebuild it with a TypeToken; for
     * example, a list of 3 with index 2 opens on the third item.
     */
    public static void actionStart(Activity activity, List<MediaModel> medias, int index) {
        Intent intent = new Intent(activity, MusicPlayActivity.class);
        intent.putExtra("BEAN", new Gson().toJson(medias));
        intent.putExtra("INT", index);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        medias = new Gson().fromJson(
                getIntent().getStringExtra("BEAN"), new TypeToken<List<MediaModel>>() {
                }.getType());
        index = getIntent().getIntExtra("INT", 0);
        // Gson returns null for a missing extra, so both an absent and an empty list give true
        // here.
        return medias == null || medias.isEmpty();
    }


    @Override
    protected void initView() {
        mAudioPlayController = new AudioPlayController();

        initSliderBar();
        start(index);

        mBinding.gestureView.setUICallback(new GestureView.UICallback() {
            @Override
            public void onNext() {
                // start ignores indexes out of range, so swiping past either end of the list does
                // nothing.
                start(currentIndex + 1);
            }

            @Override
            public void onPreView() {
                start(currentIndex - 1);
            }

            @Override
            public void onSingleTapUp() {
                // The toggle reads the controller's own playing state rather than keeping a flag
                // here.
                if (mAudioPlayController.isPlaying()) {
                    uiSetPauseStatus();
                    mAudioPlayController.pause();
                } else {
                    uiSetPlayingStatus();
                    mAudioPlayController.continuePlay();
                }
            }
        });
        // Shows the paused icon until the player's onStart reports playback.
        Glide.with(mActivity).load(R.mipmap.ic_pan_pause).into(mBinding.ivPlayStatus);
        initStatus();

        mBinding.layAnim.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                EditMediaActivity.actionStart(mActivity, medias.get(currentIndex));
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    void initStatus() {
        // One turn from 0 to 359 degrees about the view's centre every 8 seconds, linear and
        // repeating forever, so the disc spins at a steady rate while playing.
        rotateAnim = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        rotateAnim.setDuration(8000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
    }

    private void initSliderBar() {
        mBinding.slider.setOnSeekBarChangeListener(new LSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from onProgress also reach this listener with fromUser false;
                // skipping them stops the player from seeking to the position it just reported.
                if (fromUser) {
                    mAudioPlayController.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Audio pauses while the thumb is held and resumes on release; the icon and spin
                // are left as they were.
                mAudioPlayController.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mAudioPlayController.continuePlay();
            }
        });
    }

    /**
     * Labels are refreshed before streaming starts, and every call hands startPlayHttp a new
     * listener for that item.
     */
    void start(int index) {
        if (index < 0 || index >= medias.size()) {
            return;
        }
        currentIndex = index;

        MediaModel mediaModel = medias.get(index);
        uiPresetModelInfo(mediaModel, index);

        mAudioPlayController.startPlayHttp(mediaModel.getSourceUrl(), new AudioPlayController.AudioPlayListener() {
            @Override
            public void onCompletion() {
                runOnUiThread(() -> {
                    uiSetPauseStatus();
                    // Pins the slider to its max on completion, so it reads as finished even if
                    // the last progress report fell short.
                    mBinding.slider.setProgress(mBinding.slider.getMax());
                });
            }

            @Override
            public void onProgress(float progress) {
                // Progress is cut to an int and used both as the slider position and as seconds
                // for the time label, the same units as getTimes, which sets the max.
                runOnUiThread(() -> uiSetProgress((int) progress));
            }

            @Override
            public void onError() {
                runOnUiThread(() -> {
                    uiSetPauseStatus();
                    ToastUtils.showShort(R.string.failed_play);
                });
            }

            @Override
            public void onStart() {
                runOnUiThread(() -> uiSetPlayingStatus());
            }
        });


    }

    /**
     * For example, index 0 of 3 shows "1/3", enables next and disables previous.
     */
    private void uiPresetModelInfo(MediaModel mediaModel, int index) {
        currentIndex = index;
        // times serves as both the slider max and the total in seconds; formatElapsedTime(125)
        // gives "02:05".
        mBinding.slider.setMax(mediaModel.getTimes());
        mBinding.tvCurrentTime.setText(DateUtils.formatElapsedTime(0));
        mBinding.tvTotalTime.setText(DateUtils.formatElapsedTime(mediaModel.getTimes()));
        mBinding.tvIndex.setText((index + 1) + "/" + medias.size());
        mBinding.btnNext.setEnabled(index < medias.size() - 1);
        mBinding.btnPreView.setEnabled(index > 0);

        // Shows the name followed by the size with an M suffix; a name "a" and a size of 3.5 give
        // "a(3.5M)".
        mBinding.tvName.setText(String.format("%1s(%2sM)", mediaModel.getSourceName(), mediaModel.getSourceSize()));
        mBinding.tvTime.setText(String.format(getString(R.string.add_time),
                mediaModel.getAddTime()));

        mBinding.tvMusicName.setText(String.format("%1s(%2sM)",
                mediaModel.getSourceName(), mediaModel.getSourceSize()));

        mBinding.btnOrder.setText((index + 1) + "/" + medias.size());
    }

    private void uiSetProgress(int progress) {
        mBinding.slider.setProgress(progress);
        mBinding.tvCurrentTime.setText(DateUtils.formatElapsedTime(progress));
    }


    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnNext, mBinding.btnPreView};
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btnNext:
                start(currentIndex + 1);
                break;
            case R.id.btnPreView:
                start(currentIndex - 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses the audio and resets the icon and spin so the UI matches the
        // player; playback does not resume on its own.
        uiSetPauseStatus();
        mAudioPlayController.pause();
    }

    void uiSetPauseStatus() {
        Glide.with(mActivity).load(R.mipmap.ic_pan_pause).into(mBinding.ivPlayStatus);
        mBinding.ivPan.clearAnimation();
    }

    void uiSetPlayingStatus() {
        Glide.with(mActivity).load(R.mipmap.ic_pan_play).into(mBinding.ivPlayStatus);
        mBinding.ivPan.startAnimation(rotateAnim);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAudioPlayController.resetMediaPlayer();
    }
}
