/*
 * Gives tip rows one layout for any item type and binds nothing in convert. It declares no child
 * click ids, as an empty array, and returns click id 0.
 */
package com.obrinia.im.agency;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.entity.FeedBackBean;

import java.util.List;

public class TipAgency extends IMAgency {
    @Override
    public int getLayoutId(int itemType) {
        return R.layout.chat_item_tip;
    }

    @Override
    public void convert(BaseViewHolder helper, boolean showTime) {

    }

    @Override
    public Integer[] getChildClickIds() {
        // An empty array here, where the text, image, audio and video agencies return null.
        return new Integer[0];
    }

    @Override
    public int getClickId() {
        return 0;
    }

    @Override
    public void onChildClick(FeedBackBean bean, int clickId, View view, List<FeedBackBean> data) {

    }
}
