/*
 * Stand-in for the camera module's AudioRecorder (a device: records the microphone into the
 * video's sound track). It records nothing; the recorded segments have no sound.
 */
package com.solnelor.tiktok.record.thread;

public class AudioRecorder {

    public void startRecord() {
    }

    public void stopRecord() {
    }

    public void release() {
    }
}
