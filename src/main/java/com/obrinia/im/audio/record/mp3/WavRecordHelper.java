/*
 * Turns touches on one view into press-to-talk takes: the touch listener starts and stops takes
 * through the shared AudioRecordManager, and the inner listener relays that manager's callbacks to
 * the chat screen. The two halves share two fields. recording is set and cleared only by those
 * callbacks, and cancelArmed is set by finger moves or a cancelled gesture and read in onFinish to
 * keep or delete the file.
 */
package com.obrinia.im.audio.record.mp3;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.obrinia.im.audio.record.aar.AudioRecordManager;
import com.obrinia.im.audio.record.aar.IAudioRecordListener;

import java.io.File;

/**
 * Press-to-talk on a view: pressing starts a WAV recording (through AudioRecordManager), sliding
 * the finger more than 50dp above the view arms cancelling, and releasing ends the
 * take, which is handed on, or dropped when cancelled. Without the microphone permission a press
 * asks for it instead.
 */
public class WavRecordHelper {
    /**
     * Handed to the manager as its maximum take length on every start.
     */
    private static final int MAX_SECONDS = 60;
    private static final int CANCEL_DISTANCE_DP = 50;

    private final FragmentActivity activity;
    private final AudioRecordListener listener;
    /**
     * True from onStartRecord to destroyTipView; stop and the cancel tips act only while it holds.
     */
    private boolean recording;
    private boolean cancelArmed;
    private long startMills;

    public WavRecordHelper(FragmentActivity activity, AudioRecordListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindView(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    start();
                    // Returning true for the press is what keeps the MOVE, UP and CANCEL events of
                    // this gesture coming to this listener.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // getY is measured from the view's top, so only a finger above the view gives
                    // a negative value. At density 3 the line is at -150px, so y -120 keeps
                    // recording and y -160 arms cancelling.
                    boolean cancel = event.getY() < -CANCEL_DISTANCE_DP * v.getResources().getDisplayMetrics().density;
                    // Tips go out only when the armed state flips, not on every move.
                    if (recording && cancel != cancelArmed) {
                        cancelArmed = cancel;
                        if (cancel) {
                            listener.setCancelTipView();
                        } else {
                            listener.setRecordingTipView();
                        }
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // A gesture taken away by the system counts as cancelled, so onFinish deletes
                    // the file instead of handing it on.
                    cancelArmed = true;
                    stop();
                    return true;
                case MotionEvent.ACTION_UP:
                    stop();
                    return true;
                default:
                    return false;
            }
        });
    }

    private void start() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // The press ends here; once the permission is granted, the next press records.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return;
        }
        File dir = new File(activity.getCacheDir(), "voice");
        dir.mkdirs();
        // Cleared for each take so that a cancel from the previous gesture does not delete this
        // one.
        cancelArmed = false;
        AudioRecordManager manager = AudioRecordManager.getInstance();
        manager.setMaxVoiceDuration(MAX_SECONDS);
        manager.setAudioSavePath(dir.getAbsolutePath());
        manager.setAudioRecordListener(recordListener);
        manager.startRecord(activity);
        // recording is set only by onStartRecord, so onError fires unless the manager reported the
        // start before startRecord returned.
        if (!recording) {
            listener.onError();
        }
    }

    private void stop() {
        if (recording) {
            AudioRecordManager.getInstance().stopRecord();
        }
    }

    private final IAudioRecordListener recordListener = new IAudioRecordListener() {
        @Override
        public void initTipView() {
            listener.initTipView();
        }

        @Override
        public void setTimeoutTipView(int counter) {
            listener.setTimeoutTipView(counter);
        }

        @Override
        public void setRecordingTipView() {
            listener.setRecordingTipView();
        }

        @Override
        public void setAudioShortTipView() {
            listener.setAudioShortTipView();
        }

        @Override
        public void setCancelTipView() {
            listener.setCancelTipView();
        }

        @Override
        public void destroyTipView() {
            recording = false;
            listener.destroyTipView();
        }

        @Override
        public void onStartRecord() {
            recording = true;
            startMills = SystemClock.elapsedRealtime();
            listener.onStartRecord();
        }

        @Override
        public void onFinish(Uri audioPath, int duration) {
            if (cancelArmed) {
                // A cancelled take is deleted, not handed on; the result of the delete is ignored.
                new File(audioPath.getPath()).delete();
            } else {
                listener.onFinish(audioPath.getPath(), duration);
            }
        }

        @Override
        public void onAudioDBChanged(int db) {
            listener.onAudioDBChanged(db);
            // The elapsed time comes from elapsedRealtime, which wall-clock changes do not move,
            // and goes out with each level report.
            listener.onRecording(SystemClock.elapsedRealtime() - startMills);
        }
    };
}
