/*
 * Drives the shared AudioRecordManager singleton, saving into an audio folder under the app's
 * cache or files directory, and turns its decibel callbacks into resume and stop events for a
 * RecordCallback. start and stop check isWorking, so a repeated call does nothing, while release
 * tears the recorder down in any state. Volume readings flip isAnimation: a loud reading fires
 * onVolumeRestart once, and onVolumeStop fires once only after more than spacingTimeMills of quiet
 * since the last loud reading.
 */
package com.obrinia.aitici.core.audio;

import android.content.Context;
import android.net.Uri;

import com.obrinia.aitici.app.App;
import com.obrinia.base.utils.LL;
import com.obrinia.im.audio.record.aar.AudioRecordManager;
import com.obrinia.im.audio.record.aar.IAudioRecordListener;

import java.io.File;

public class RecordHelper implements BaseRecord {
    final String AUDIO_SAVE_DIR_NAME = "audio";
    boolean isDirUseAble;
    RecordCallback mRecordCallback = null;
    /**
     * Quiet gap in milliseconds, counted from the last loud reading, that must be exceeded before
     * onVolumeStop fires.
     */
    final long spacingTimeMills = 3000;
    public long lastVolumeTimeMills, currentTimeMills;
    boolean isWorking = false;
    /**
     * Records which callback was sent last, so consecutive loud or quiet readings do not repeat
     * the same callback.
     */
    boolean isAnimation = false;
    Context context;

    public RecordHelper(Context context) {
        this.context = context;
        AudioRecordManager.getInstance().setMaxVoiceDuration(3600);
        File audioDir = getFilesDir(AUDIO_SAVE_DIR_NAME);
        isDirUseAble = true;
        // If the directory cannot be created, the constructor returns before setting the save path
        // or listener, so no readings ever reach handleVolume.
        if (!audioDir.exists()) {
            isDirUseAble = audioDir.mkdirs();
        }
        if (!isDirUseAble) {
            return;
        }
        AudioRecordManager.getInstance().setAudioSavePath(audioDir.getAbsolutePath());
        AudioRecordManager.getInstance().setAudioRecordListener(new IAudioRecordListener() {
            @Override
            public void initTipView() {

            }

            @Override
            public void setTimeoutTipView(int i) {

            }

            @Override
            public void setRecordingTipView() {

            }

            @Override
            public void setAudioShortTipView() {

            }

            @Override
            public void setCancelTipView() {

            }

            @Override
            public void destroyTipView() {

            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onFinish(Uri audioPath, int duration) {
                LL.V("onFinish -- " + audioPath + "  duration:" + duration);

            }

            @Override
            public void onAudioDBChanged(int db) {
                handleVolume(db);
            }
        });
    }

    /**
     * Prefers the external cache directory and falls back to the internal files directory when
     * that is null; the returned File is not created here.
     */
    public static File getFilesDir(String fileName) {
        File file = App.getContext().getExternalCacheDir();
        if (file == null)
            return new File(App.getContext().getFilesDir(), fileName);
        return new File(file, fileName);
    }

    public void setRecordCallback(RecordCallback callback) {
        this.mRecordCallback = callback;
    }

    public void reset() {
    }

    private void handleVolume(int volume) {
        LL.V("handleVolume :" + volume);
        currentTimeMills = System.currentTimeMillis();
        if (isVolumeValid(volume)) {
            lastVolumeTimeMills = currentTimeMills;
            if (!isAnimation) {
                mRecordCallback.onVolumeRestart();
                isAnimation = true;
            }
        } else {
            // Example: a loud reading at 1000 ms, then quiet readings at 3500 ms (gap 2500) do
            // nothing and at 4100 ms (gap 3100 > 3000) fire onVolumeStop. A zero
            // lastVolumeTimeMills means no loud moment yet, so no stop fires.
            if (lastVolumeTimeMills > 0 && (currentTimeMills - lastVolumeTimeMills) > spacingTimeMills) {
                if (isAnimation) {
                    LL.V("lastVolumeTimeMills:" + lastVolumeTimeMills);
                    mRecordCallback.onVolumeStop();
                    isAnimation = false;
                }
            }
        }
    }

    @Override
    public void start() {
        if (isWorking) {
            return;
        }
        // Starting counts as a loud moment and sets isAnimation, so the first loud reading raises
        // no onVolumeRestart and the quiet countdown begins now.
        lastVolumeTimeMills = System.currentTimeMillis();
        isAnimation = true;
        // Any recording still running on the shared manager is stopped before the new one starts.
        AudioRecordManager.getInstance().stopRecord();
        isWorking = true;
        AudioRecordManager.getInstance().startRecord(context);
    }

    @Override
    public void stop() {
        if (!isWorking) {
            return;
        }
        isAnimation = false;
        isWorking = false;
        AudioRecordManager.getInstance().stopRecord();
    }

    @Override
    public void release() {
        // Unlike stop, this does not check isWorking and always destroys the recorder.
        isWorking = false;
        isAnimation = false;
        AudioRecordManager.getInstance().destroyRecord();
    }

    /**
     * Readings above 1000 count as sound; exactly 1000 counts as quiet.
     */
    boolean isVolumeValid(int volume) {
        return volume > 1000;
    }
}
