/*
 * Uses one video layout for every item type and binds nothing in convert. It names the video cover
 * as the click target and returns null for child click ids.
 */
package com.obrinia.im.agency;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.entity.FeedBackBean;

import java.util.List;

public class VideoMessageAgency extends IMAgency {

    @Override
    public int getLayoutId(int itemType) {
        // itemType is ignored, so incoming and outgoing videos both get the outgoing layout.
        return R.layout.chat_item_video_me;
    }

    @Override
    public void convert(BaseViewHolder helper, boolean showTime) {

    }

    @Override
    public Integer[] getChildClickIds() {
        return null;
    }

    @Override
    public int getClickId() {
        return R.id.ivVideoCover;
    }

    @Override
    public void onChildClick(FeedBackBean bean, int clickId, View view, List<FeedBackBean> data) {

    }
}
