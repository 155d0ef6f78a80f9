/*
 * Shows a centered playback panel for one audio item with its title, size, a seek slider counted
 * in whole seconds, and elapsed and total times. User actions go to an ActionListener, while the
 * caller drives playback and pushes state back through setProgress, changePause, changePlaying and
 * complete. Those calls do nothing until the view binding exists. Button taps pass a 600 ms
 * debounce before the play toggle or cancel runs.
 */
package com.obrinia.aitici.weight.dialog;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;

import com.obrinia.aitici.R;
import com.obrinia.aitici.core.LSeekBarChangeListener;
import com.obrinia.aitici.databinding.DialogAudioPlayBinding;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

public class AudioPlayDialog extends BaseDialog<DialogAudioPlayBinding, Integer> {
    /**
     * Set by changePause and changePlaying; decides which listener callback a tap on the avatar
     * fires.
     */
    boolean isPlaying;
    /**
     * Time in milliseconds of the last accepted tap; because it starts at 0, the first tap always
     * passes.
     */
    private long lastTime;
    int totalSecond;
    ActionListener listener;
    String title;
    String size;

    public AudioPlayDialog(Context context, int totalSecond, String title, String size) {
        super(context, R.style.MineDialog_CenterDialog);
        this.totalSecond = totalSecond;
        this.title = title;
        this.size = size;
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams().setGravity(Gravity.CENTER).setDimAmount(0.5f).setWidth((int) (DensityUtils.getScreenWidth() * 0.82f));
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.ivAvatar, mBinding.evCancel};
    }

    @Override
    protected void onBindClick(View v) {
        // Cancel is debounced as well, so a quick second tap on either button is ignored.
        if (!clickable(600)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ivAvatar) {
            // The listener is told first, then the flag and icon change. While playing, a tap
            // reports onCheckPlaying and switches to the paused state; otherwise it reports
            // onCheckPause and switches to playing.
            if (isPlaying) {
                if (listener != null) {
                    listener.onCheckPlaying();
                }
                changePause();
            } else {
                if (listener != null) {
                    listener.onCheckPause();
                }
                changePlaying();
            }
        }
        if (id == R.id.evCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    protected void initView(View view) {
        if (mBinding != null) {
            // The maximum equals the total seconds, so progress is in seconds; formatElapsedTime
            // turns 75 into "01:15".
            mBinding.slider.setMax(totalSecond);
            setProgress(0);
            mBinding.tvCurrentTime.setText(DateUtils.formatElapsedTime(0));
            mBinding.tvTotalTime.setText(DateUtils.formatElapsedTime(totalSecond));
            mBinding.tvName.setText(title);
            mBinding.tvFileSize.setText(size);

            mBinding.slider.setOnSeekBarChangeListener(new LSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags are forwarded, so setProgress calls made during playback do
                    // not echo back to the listener.
                    if (fromUser && listener != null) {
                        listener.onProgressChanged(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (listener != null) {
                        listener.onStartTrackingTouch();
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (listener != null) {
                        listener.onStopTrackingTouch();
                    }
                }
            });
        }
    }

    public void setProgress(int progress) {
        if (mBinding != null) {
            mBinding.slider.setProgress(progress);
            mBinding.tvCurrentTime.setText(DateUtils.formatElapsedTime(progress));
        }
    }

    public void changePause() {
        if (mBinding != null) {
            isPlaying = false;
            mBinding.ivAvatar.setImageResource(R.mipmap.ic_audio_pause);

        }
    }

    public void changePlaying() {
        if (mBinding != null) {
            isPlaying = true;
            mBinding.ivAvatar.setImageResource(R.mipmap.ic_audio_play);
        }
    }

    protected boolean clickable(long mink) {
        long now = System.currentTimeMillis();
        // With lastTime at 1000, a tap at 1500 (gap 500) is rejected and lastTime stays 1000, so a
        // tap at 1700 (gap 700) passes.
        boolean isClick = now - lastTime > mink;
        if (isClick) {
            lastTime = now;
        }
        return isClick;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the flag and icon through changePlaying and moves the slider and time label to
     * totalSecond.
     */
    public void complete() {
        changePlaying();
        setProgress(totalSecond);
    }

    public interface ActionListener {
        void onCancel();

        void onCheckPause();

        void onCheckPlaying();

        void onProgressChanged(int progress);

        void onStartTrackingTouch();

        void onStopTrackingTouch();
    }
}
