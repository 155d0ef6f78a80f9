/*
 * Plays a list of media items one at a time in a single reused video view, starting at a chosen
 * position. The list comes in as JSON in the launching intent. Fling gestures, the next and
 * previous buttons and the initial load all go through start. start checks the index, updates the
 * counters and button states, and either restarts the current source or swaps in the new one. A
 * long press opens the editor for the item on screen, and the controller pauses and destroys the
 * player with the activity lifecycle.
 */
package com.obrinia.aitici.ui.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dk.video.component.BrowserVideoController;
import com.dk.video.component.StandardVideoController;
import com.dk.video.utils.Utils;
import com.dueeeke.videoplayer.player.VideoView;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityVideoListPlayBinding;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.ui.activity.EditMediaActivity;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class VideoListPlayActivity extends BaseActivity<ActivityVideoListPlayBinding> {

    /**
     * The list travels as JSON under "items" and the start position under "index", and initView
     * reads both keys back, so they must stay in step; the alpha enter animation pairs with the
     * alpha exit in finish.
     */
    public static void actionStart(Activity activity, List<MediaModel> items, int index) {
        Intent intent = new Intent(activity, VideoListPlayActivity.class);
        intent.putExtra("items", new Gson().toJson(items));
        intent.putExtra("index", index);
        activity.startActivity(intent);
        AnimatorController.startAlpha(activity);
    }

    BrowserVideoController videoViewController;
    List<MediaModel> items;
    int index;
    /**
     * Index of the item now shown; with an initial index of 0 the first start call sees sameItem
     * as true, so the view is attached only if its play state is not 4.
     */
    int currentIndex = 0;

    @Override
    protected void initView() {
        // The fling callbacks read items and currentIndex when they fire, not when the listener is
        // built, which is why items can be parsed after this line.
        videoViewController = new BrowserVideoController(mActivity, new StandardVideoController.FlingListener() {

            @Override
            public void onNext() {
                start(currentIndex + 1, true);
            }

            @Override
            public void onPreView() {
                start(currentIndex - 1, true);
            }

            @Override
            public void onLongPress() {
                EditMediaActivity.actionStart(mActivity, items.get(currentIndex));
            }
        });
        // The TypeToken keeps the generic element type, so Gson builds MediaModel objects rather
        // than generic maps.
        items = new Gson().fromJson(getIntent().getStringExtra("items"), new TypeToken<List<MediaModel>>() {
        }.getType());
        index = getIntent().getIntExtra("index", 0);
        // tipIfLast is false here, so an out-of-range start index plays nothing and shows no
        // toast.
        start(index, false);
    }

    @Override
    protected int setNavigationBarColor() {
        return getResources().getColor(R.color.black);
    }

    @Override
    protected void setStatusBarAboveM(View view) {
        StatusBarUtils.setLightMode(mActivity);
        StatusBarUtils.setFakeStatusParams(view, getResources().getColor(R.color.black), 255);
    }

    private void start(int index, boolean tipIfLast) {
        // Out-of-range input changes nothing; with 5 items and currentIndex 4, next calls start(5,
        // true), which shows last_one and returns, and the same toast appears for index -1.
        if (index >= items.size() || index < 0) {
            if (tipIfLast) {
                ToastUtils.showShort(R.string.last_one);
            }
            return;
        }
        // Display is 1-based: index 2 of 5 items shows "3/5".
        mBinding.btnOrder.setText(index + 1 + "/" + items.size());
        mBinding.tvOrder2.setText(index + 1 + "/" + items.size());
        // With 5 items, next is enabled for indices 0 to 3 and previous for 1 to 4.
        mBinding.btnNext.setEnabled(index < items.size() - 1);
        mBinding.btnPreView.setEnabled(index > 0);
        // Must be computed before currentIndex is overwritten, otherwise it would always be true.
        boolean sameItem = index == currentIndex;
        currentIndex = index;
        MediaModel mediaModel = items.get(index);
        mBinding.tvName.setText(String.format("%1s(%2sM)", mediaModel.getSourceName(), mediaModel.getSourceSize()));
        mBinding.tvTime.setText(String.format(getString(R.string.add_time), mediaModel.getAddTime()));

        VideoView videoView = videoViewController.getVideoView();
        // When the play state is 4 and the item is the one shown, the current view is just started
        // again. Otherwise it is released and detached first, because a view that still has a parent cannot be added
        // again. It is then inserted at position 0 of frameLayout, so later children are drawn
        // over it.
        if (videoView.getCurrentPlayState() != 4 || !sameItem) {
            releaseVideoView(videoView);
            mBinding.frameLayout.addView(videoView, 0);
            videoView.setUrl(mediaModel.getSourceUrl());
            videoView.setLooping(true);
        }
        // Runs on both paths; in the same-item case it resumes the existing source without
        // reloading.
        videoView.start();
    }


    private void releaseVideoView(VideoView<?> videoView) {
        // Releases the player before detaching it, so the view is never removed while still
        // holding a source.
        videoView.release();
        Utils.removeViewFromParent(videoView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoViewController.pauseVideoView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoViewController.destroyVideoView();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransitionFinishAlpha();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnNext, mBinding.btnPreView};
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnNext: {
                // The buttons use the same start path as the fling callbacks, so bounds and the
                // toast behave the same.
                start(currentIndex + 1, true);
                break;
            }
            case R.id.btnPreView: {
                start(currentIndex - 1, true);
                break;
            }
        }
    }
}
