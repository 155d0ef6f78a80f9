/*
 * Shows image messages and opens a full-screen browser when one is tapped. convert sets the time
 * label and the picture, and for the user's own messages it also sets their avatar. onChildClick
 * collects every image URL in the conversation and opens the browser at the tapped one. The
 * constructor bounds the sizes that mImageFrameHelper computes.
 */
package com.obrinia.im.agency;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.common.browser.ImageBrowseActivity;
import com.obrinia.im.ImageFrameHelper;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.entity.FeedBackBean;
import com.obrinia.im.entity.ImageEntity;
import com.obrinia.ui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageMessageAgency extends IMAgency {
    /**
     * This is read once, when the agency is built, so a later change to the stored avatar is not
     * seen by this instance.
     */
    String loginUserImg = LoginSp.getUserImg();
    ImageFrameHelper mImageFrameHelper;

    public ImageMessageAgency() {
        mImageFrameHelper = new ImageFrameHelper();
        // Image boxes are bounded to 80dp–200dp on each side, converted to pixels for the screen
        // density.
        mImageFrameHelper.setMaxWidth(DensityUtils.dp2px(200));
        mImageFrameHelper.setMaxHeight(DensityUtils.dp2px(200));
        mImageFrameHelper.setMinWidth(DensityUtils.dp2px(80));
        mImageFrameHelper.setMinHeight(DensityUtils.dp2px(80));
    }

    @Override
    public int getLayoutId(int itemType) {
        // Type 3 is the user's own image; all other types get the incoming layout.
        return itemType == 3 ? R.layout.chat_item_img_me : R.layout.chat_item_img_to;
    }

    @Override
    public void convert(BaseViewHolder helper, boolean showTime) {
        int itemType = item.getItemType();
        // Only outgoing rows get an avatar load here; incoming rows leave ivAvatar as the layout
        // or a recycled holder left it.
        boolean isMe = itemType == 3;

        ImageView ivImage = helper.getView(R.id.ivImage);
        helper.setGone(R.id.tvTime, !showTime);
        if (showTime) {
            helper.setText(R.id.tvTime, item.getAddTime());
        }
        Glide.with(context).load(item.getImgs()).into(ivImage);
        if (isMe) {
            // With no stored avatar URL, the bundled default avatar is shown instead.
            if (!TextUtils.isEmpty(loginUserImg)) {
                Glide.with(context).load(loginUserImg).into((ImageView) helper.getView(R.id.ivAvatar));
            } else {
                Glide.with(context).load(R.drawable.def_avatar).into((ImageView) helper.getView(R.id.ivAvatar));
            }
        }
    }

    @Override
    public Integer[] getChildClickIds() {
        return null;
    }

    @Override
    public int getClickId() {
        return R.id.ivImage;
    }

    @Override
    public void onChildClick(FeedBackBean bean, int clickId, View view, List<FeedBackBean> data) {
        List<String> imgs = filterImageList(data);
        // Position stays 0 when the tapped URL is not found, and with duplicate URLs the first
        // match wins: for [a, b, a], tapping the second a opens at index 0.
        int position = 0;
        for (int i = 0; i < imgs.size(); i++) {
            String img = imgs.get(i);
            if (img.equals(bean.getImgs())) {
                position = i;
                break;
            }
        }
        // The cast requires the agency's context to be an Activity; any other Context throws
        // ClassCastException.
        ImageBrowseActivity.actionStart((Activity) context, imgs, position, true);
    }

    private void resetImageLayout(ImageView ivImage, ImageEntity entity) {
        int width = entity.getWidth();
        int height = entity.getHeight();
        float[] floats = mImageFrameHelper.compute(width, height);
        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
        layoutParams.width = (int) floats[0];
        layoutParams.height = (int) floats[1];
        ivImage.setLayoutParams(layoutParams);
    }

    /**
     * Types 3 and 4 are kept in conversation order, so an index here matches the browser's page
     * index. Other types are skipped, and null URLs are still added.
     */
    private List<String> filterImageList(List<FeedBackBean> data) {
        List<String> imgs = new ArrayList<>();
        for (FeedBackBean bean : data) {
            if (bean.getItemType() != 3 && bean.getItemType() != 4) {
                continue;
            }
            imgs.add(bean.getImgs());
        }
        return imgs;
    }
}
