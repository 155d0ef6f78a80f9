/*
 * Chooses between the outgoing and incoming card layouts by item type and binds nothing in
 * convert. The card background is the click target, with an empty array of child click ids.
 */
package com.obrinia.im.agency;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.entity.FeedBackBean;

import java.util.List;

public class UserCardAgency extends IMAgency {
    @Override
    public int getLayoutId(int itemType) {
        // Type 9 is the user's own card; every other type gets the incoming layout.
        boolean isMe = itemType == 9;
        return isMe ? R.layout.chat_card_me : R.layout.chat_card_to;
    }

    @Override
    public void convert(BaseViewHolder helper, boolean showTime) {

    }

    @Override
    public Integer[] getChildClickIds() {
        return new Integer[0];
    }

    @Override
    public int getClickId() {
        return R.id.layBackground;
    }

    @Override
    public void onChildClick(FeedBackBean bean, int clickId, View view, List<FeedBackBean> data) {

    }
}
