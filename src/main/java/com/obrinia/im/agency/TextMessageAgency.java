/*
 * Fills text-message rows. It sets the time label, picks a bubble background from DrawableCreator
 * by message direction, shows the content with one trailing newline removed, and loads the default
 * avatar. Taps are not handled.
 */
package com.obrinia.im.agency;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.drawable.DrawableCreator;
import com.obrinia.im.entity.FeedBackBean;

import java.util.List;

public class TextMessageAgency extends IMAgency {
    @Override
    public int getLayoutId(int itemType) {
        // Type 1 is the user's own text; every other type gets the incoming layout.
        return itemType == 1 ? R.layout.chat_item_text_me : R.layout.chat_item_text_to;
    }

    @Override
    public void convert(BaseViewHolder helper, boolean showTime) {
        int itemType = item.getItemType();
        boolean isMe = itemType == 1;

        helper.setGone(R.id.tvTime, !showTime);
        if (showTime) {
            helper.setText(R.id.tvTime, item.getAddTime());
        }

        View tvMessage = helper.getView(R.id.tvMessage);
        Drawable drawable;
        if (isMe) {
            drawable = DrawableCreator.createDrawableImMe(context);
        } else {
            drawable = DrawableCreator.createDrawableImTo(context);
        }
        tvMessage.setBackground(drawable);

        String content = item.getContent();
        // Only one trailing "\n" is removed, so "hi\n\n" becomes "hi\n"; a null content throws
        // NullPointerException here.
        if (content.endsWith("\n")) {
            content = content.substring(0, content.length() - 1);
        }
        helper.setText(R.id.tvMessage, content);
        // Both directions always show the bundled default avatar; the stored user image is not
        // consulted.
        Glide.with(context).load(R.drawable.def_avatar).into((ImageView) helper.getView(R.id.ivAvatar));
    }

    @Override
    public Integer[] getChildClickIds() {
        return null;
    }

    @Override
    public int getClickId() {
        return 0;
    }

    @Override
    public void onChildClick(FeedBackBean bean, int clickId, View view, List<FeedBackBean> data) {

    }
}
