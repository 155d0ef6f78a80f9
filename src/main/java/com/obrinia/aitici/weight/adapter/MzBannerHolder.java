/*
 * Shows one banner image per page. The banner library calls createView to inflate banner_item and
 * keep its binding, then onBind, which has Glide load the BannerBean's img into bannerImage.
 */
package com.obrinia.aitici.weight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.obrinia.aitici.databinding.BannerItemBinding;
import com.obrinia.aitici.weight.bean.BannerBean;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * A page of the home banner: banner_item with the banner's image.
 */
public class MzBannerHolder implements MZViewHolder<BannerBean> {
    /**
     * Null until createView runs, so onBind depends on createView having run first on this holder.
     */
    private BannerItemBinding mBinding;

    @Override
    public View createView(Context context) {
        mBinding = BannerItemBinding.inflate(LayoutInflater.from(context));
        return mBinding.getRoot();
    }

    @Override
    public void onBind(Context context, int position, BannerBean data) {
        // Glide ties the load to the given context.
        Glide.with(context).load(data.getImg()).into(mBinding.bannerImage);
    }
}
