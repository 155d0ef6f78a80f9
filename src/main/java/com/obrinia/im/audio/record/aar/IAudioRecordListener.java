package com.obrinia.im.audio.record.aar;

import android.net.Uri;

/**
 * Told by {@link AudioRecordManager} how a take goes, on the main thread.
 */
public interface IAudioRecordListener {

    /** A take is starting. */
    void initTipView();

    /** Seconds left before the take reaches its maximum length (told for the last ten). */
    void setTimeoutTipView(int secondsLeft);

    /** The take is recording. */
    void setRecordingTipView();

    /** The take was shorter than a second and was dropped. */
    void setAudioShortTipView();

    void setCancelTipView();

    /** The take has ended. */
    void destroyTipView();

    void onStartRecord();

    /** The take was saved as a WAV file of the given length in seconds. */
    void onFinish(Uri audioPath, int duration);

    /** The microphone's peak level since the last report, 0..32767 (about every 100 ms). */
    void onAudioDBChanged(int db);
}
