package com.obrinia.im.audio.play;

import android.media.MediaPlayer;

/**
 * Holds the player of a voice message; stopPlay ends and frees it.
 */
public class AudioPlayHelper {
    private MediaPlayer mediaPlayer;

    public void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public interface AudioPlayListener {
        void onCompletion();

        void onError();
    }
}
