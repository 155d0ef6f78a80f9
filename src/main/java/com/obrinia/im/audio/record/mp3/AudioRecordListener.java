package com.obrinia.im.audio.record.mp3;

/**
 * What a press-to-talk recording tells the chat screen. onError, destroyTipView and onFinish may
 * arrive on any thread; the others arrive on the main thread.
 */
public interface AudioRecordListener {
    /** The recording could not start. */
    void onError();

    /** The finger went down: show the recording tip. */
    void initTipView();

    /** Seconds left before the recording stops on its own. */
    void setTimeoutTipView(int time);

    /** The finger is back over the button: releasing sends. */
    void setRecordingTipView();

    /** The take was too short and is dropped. */
    void setAudioShortTipView();

    /** The finger moved away: releasing cancels. */
    void setCancelTipView();

    /** The recording ended: hide the tip. */
    void destroyTipView();

    void onStartRecord();

    /** Milliseconds recorded so far. */
    void onRecording(long time);

    /** A finished take: the WAV file and its length in seconds. */
    void onFinish(String path, long time);

    /** The input's peak level, 0 to 32767. */
    void onAudioDBChanged(int db);
}
