/*
 * Stand-in for com.dueeeke.videoplayer.player.VideoView (DKVideoPlayer 3.x, not served): plays a
 * URL, content Uri or file path through Android's MediaPlayer on a TextureView, fitted inside
 * the view on black. The type parameter names the player engine, which here is always
 * MediaPlayer.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

public class VideoView<P> extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * The library's VideoView also defines STATE_BUFFERING (6) and STATE_BUFFERED (7). No
     * buffering state exists here, so a stream that stalls still reads as STATE_PLAYING.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private final TextureView mTextureView;
    private MediaPlayer mPlayer;
    private Surface mSurface;
    private String mUrl;
    private boolean mLooping;
    private boolean mPlayWhenReady;
    private int mState = STATE_IDLE;
    private int mVideoWidth;
    private int mVideoHeight;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** What start() plays next: an http(s), file or content URL, or a file path. */
    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mPlayer != null) mPlayer.setLooping(looping);
    }

    /** One of the STATE_ constants. */
    public int getCurrentPlayState() {
        return mState;
    }

    /** Plays from the start, or resumes a paused or finished video. */
    public void start() {
        // No audio focus is asked for when playback starts or resumes, on either path below. The
        // library's VideoView requests it by default.
        mPlayWhenReady = true;
        if (mState == STATE_PAUSED || mState == STATE_PREPARED || mState == STATE_PLAYBACK_COMPLETED) {
            mPlayer.start();
            mState = STATE_PLAYING;
            return;
        }
        if ((mState != STATE_IDLE && mState != STATE_ERROR) || mUrl == null) return;
        release();
        mPlayWhenReady = true;
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mState = STATE_PREPARED;
            if (mPlayWhenReady) {
                mp.start();
                mState = STATE_PLAYING;
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (!mLooping) mState = STATE_PLAYBACK_COMPLETED;
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            mState = STATE_ERROR;
            return true;
        });
        mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            mVideoWidth = width;
            mVideoHeight = height;
            fitVideo();
        });
        try {
            Uri uri = Uri.parse(mUrl);
            if (uri.getScheme() == null) {
                mPlayer.setDataSource(mUrl);
            } else {
                mPlayer.setDataSource(getContext(), uri);
            }
            mPlayer.setLooping(mLooping);
            if (mSurface != null) mPlayer.setSurface(mSurface);
            mPlayer.prepareAsync();
            mState = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            mState = STATE_ERROR;
        }
    }

    /** Pauses a playing video; one still preparing stays paused when ready. */
    public void pause() {
        mPlayWhenReady = false;
        if (mState == STATE_PLAYING) {
            mPlayer.pause();
            mState = STATE_PAUSED;
        }
    }

    /** Stops and frees the player; start() then plays the URL from the beginning. */
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPlayWhenReady = false;
        mState = STATE_IDLE;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::fitVideo);
    }

    private void fitVideo() {
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || getWidth() == 0) return;
        float scale = Math.min((float) getWidth() / mVideoWidth, (float) getHeight() / mVideoHeight);
        mTextureView.setLayoutParams(new LayoutParams((int) (mVideoWidth * scale), (int) (mVideoHeight * scale), Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        mSurface = new Surface(texture);
        if (mPlayer != null) mPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mPlayer != null) mPlayer.setSurface(null);
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
