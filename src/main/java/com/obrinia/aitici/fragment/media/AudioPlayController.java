package com.obrinia.aitici.fragment.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.obrinia.base.utils.LL;

/**
 * Plays one audio URL at a time through a MediaPlayer. The player prepares asynchronously and
 * starts when ready, unless pause was called meanwhile; while it plays, the position in seconds is
 * reported about five times a second. All callbacks arrive on the main thread, after the call
 * that started them has returned.
 */
public class AudioPlayController {
    private static final int PROGRESS_INTERVAL_MILLS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private AudioPlayListener listener;
    private boolean prepared;
    private boolean playWhenReady;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                listener.onProgress(mediaPlayer.getCurrentPosition() / 1000f);
                handler.postDelayed(this, PROGRESS_INTERVAL_MILLS);
            }
        }
    };

    /**
     * Drops the current track and starts the given one.
     */
    public void startPlayHttp(String url, AudioPlayListener listener) {
        resetMediaPlayer();
        this.listener = listener;
        playWhenReady = true;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                play();
            }
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressTask);
            listener.onCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            LL.V("audio play error " + what + "/" + extra + ": " + url);
            resetMediaPlayer();
            listener.onError();
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            LL.V("audio play: " + e);
            resetMediaPlayer();
            handler.post(listener::onError);
        }
    }

    private void play() {
        mediaPlayer.start();
        listener.onStart();
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void pause() {
        playWhenReady = false;
        if (isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTask);
        }
    }

    /**
     * Resumes a paused track, replays a finished one from the start, or lets a preparing one
     * start when ready.
     */
    public void continuePlay() {
        playWhenReady = true;
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            play();
        }
    }

    /**
     * Moves to the given second of a prepared track.
     */
    public void seekTo(int seconds) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(seconds * 1000);
        }
    }

    /**
     * Stops and frees the player; nothing plays until the next startPlayHttp.
     */
    public void resetMediaPlayer() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public interface AudioPlayListener {
        void onCompletion();

        /** The position in seconds. */
        void onProgress(float progress);

        void onError();

        void onStart();
    }
}
