package com.dk.video.component;

import android.content.Context;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * The player of a video browser: one VideoView that the screen moves between videos, with flings
 * paging through them (see StandardVideoController).
 */
public class BrowserVideoController {
    private final VideoView<?> videoView;

    public BrowserVideoController(Context context, StandardVideoController.FlingListener flingListener) {
        videoView = new VideoView<>(context);
        new StandardVideoController(context, videoView, flingListener);
    }

    public VideoView<?> getVideoView() {
        return videoView;
    }

    public void pauseVideoView() {
        videoView.pause();
    }

    public void destroyVideoView() {
        videoView.release();
    }
}
