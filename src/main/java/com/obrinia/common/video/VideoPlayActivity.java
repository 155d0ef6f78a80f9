/*
 * Shows one video. actionStart packs the address and size label into an Intent; initView reads
 * them back, fills the title bar and starts a VideoView it adds to the layout; the pause, destroy
 * and finish hooks stop playback, free the player and slide the screen out.
 */
package com.obrinia.common.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.FileUtils;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.common.R;
import com.obrinia.common.databinding.ActivityVideoPlayBinding;

/**
 * Plays one video, a URL or a local file path, under a title bar with its file name and the size
 * label the caller gives (such as "12.5M").
 */
public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding> {
    /**
     * Extra keys shared by actionStart and initView; a changed key must change in both.
     */
    private static final String URL = "url";
    private static final String FILE_SIZE = "fileSize";

    /**
     * Created in initView; onPause and onDestroy use it, so both rely on initView having run.
     */
    private VideoView<?> videoView;

    public static void actionStart(Activity activity, String url, String fileSize) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(FILE_SIZE, fileSize);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected int setNavigationBarColor() {
        return getResources().getColor(R.color.black);
    }

    @Override
    protected void setStatusBarAboveM(View view) {
        StatusBarUtils.setDarkMode(mActivity);
        // Alpha 255 makes the fake status view opaque black, matching the navigation bar colour.
        StatusBarUtils.setFakeStatusParams(view, getResources().getColor(R.color.black), 255);
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra(URL);
        mBinding.tvName.setText(FileUtils.getFileName(url));
        mBinding.tvFileSize.setText(getIntent().getStringExtra(FILE_SIZE));
        videoView = new VideoView<>(mActivity);
        // Added to the frame before setUrl and start, so the player is in the layout when playback
        // begins.
        mBinding.frameLayout.addView(videoView);
        videoView.setUrl(url);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player once the screen is gone.
        videoView.release();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing animation applies to this exit.
        overridePendingTransitionFinishToRight();
    }
}
