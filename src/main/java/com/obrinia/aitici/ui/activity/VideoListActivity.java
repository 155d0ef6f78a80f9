/*
 * Shows a fixed, locally built list of four videos and opens the player for the one whose cover is
 * tapped. initView sets the title and builds the adapter from getVideoList. Taps on an item's
 * cover go through the adapter's child-click listener, which looks the item up by position and
 * passes its url and size string to VideoPlayActivity. No request is made to build the list. Only
 * the base of the video urls can vary: it is read from a system property, with a built-in default.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityVideoListBinding;
import com.obrinia.aitici.weight.adapter.VideoAdapter;
import com.obrinia.aitici.weight.bean.VideoBean;
import com.obrinia.base.BConstance;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.common.video.VideoPlayActivity;
import com.google.common.collect.Lists;

import java.util.List;

public class VideoListActivity extends BaseActivity<ActivityVideoListBinding> {

    /**
     * Starts this screen from the given activity, then applies the slide-in-from-right transition
     * to it.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, VideoListActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void setStatusBarAboveM(View statusPlaceView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(statusPlaceView, getResources().getColor(R.color.app_deep_blue), 255);
    }

    @Override
    protected void initView() {
        setActivityTitle(getString(R.string.video_introduce));
        initRecyclerView();
    }

    VideoAdapter mAdapter;

    private void initRecyclerView() {
        mAdapter = new VideoAdapter(getVideoList());
        // Only clicks on the cover view reach the child-click listener below; taps elsewhere in a
        // row do nothing.
        mAdapter.addChildClickViewIds(R.id.ivCover);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Reads the item from the adapter's current data, so the position matches what is
            // actually displayed.
            final VideoBean videoBean = mAdapter.getData().get(position);
            VideoPlayActivity.actionStart(mActivity, videoBean.getUrl(), videoBean.getSize());
        });
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    List<VideoBean> getVideoList() {
        List<VideoBean> list = Lists.newArrayList();
        // The base comes from the system property named by BConstance.MEDIA_URL_PROPERTY, with a
        // default when it is unset. File paths are appended directly with no separator, so a base
        // without a trailing slash runs into the path.
        String media = System.getProperty(BConstance.MEDIA_URL_PROPERTY, "https://media.example/");

        VideoBean v3 = new VideoBean();
        v3.setTitle(getString(R.string.video_title_1));
        v3.setContent(getString(R.string.video_content_1));
        v3.setUrl(media + "videos/video_1.mp4");
        // Size, duration and time are display strings, not parsed values; the size string is also
        // passed unchanged to the player.
        v3.setSize("100.23M");
        v3.setDuration("01:24");
        v3.setTime("2021-05-06 10:14:02");
        list.add(v3);

        VideoBean v4 = new VideoBean();
        v4.setTitle(getString(R.string.video_title_2));
        v4.setContent(getString(R.string.video_content_2));
        v4.setUrl(media + "videos/video_2.mp4");
        v4.setSize("61.9M");
        v4.setDuration("00:50");
        v4.setTime("2021-07-02 12:10:18");
        list.add(v4);

        VideoBean v5 = new VideoBean();
        v5.setTitle(getString(R.string.video_title_3));
        v5.setContent(getString(R.string.video_content_3));
        v5.setUrl(media + "videos/video_3.mp4");
        v5.setSize("25.2M");
        v5.setDuration("00:20");
        v5.setTime("2021-08-15 17:13:56");
        list.add(v5);

        VideoBean v6 = new VideoBean();
        v6.setTitle(getString(R.string.video_title_4));
        v6.setContent(getString(R.string.video_content_4));
        v6.setUrl(media + "videos/video_4.mp4");
        v6.setSize("81.1M");
        v6.setDuration("01:09");
        v6.setTime("2021-09-21 18:10:23");
        list.add(v6);
        return list;
    }

}
