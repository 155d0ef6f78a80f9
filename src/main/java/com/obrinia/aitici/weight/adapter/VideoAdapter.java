/*
 * Lists videos with title, content, duration and time, plus a cover image loaded from the video's
 * own URL.
 */
package com.obrinia.aitici.weight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.VideoBean;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;

public class VideoAdapter extends BaseAdapter<VideoBean>{
    public VideoAdapter(List<VideoBean> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoBean itemBean) {
        baseViewHolder.setText(R.id.tvTitle, itemBean.getTitle());
        baseViewHolder.setText(R.id.tvContent, itemBean.getContent());
        // The duration is appended to the label as is, with no formatting.
        baseViewHolder.setText(R.id.tvDuration, getContext().getResources().getString(R.string.duration_a) + itemBean.getDuration());
        baseViewHolder.setText(R.id.tvTime, itemBean.getTime());
        Glide.with(getContext())
                .load(createVideoThumb(itemBean.getUrl()))
                .into((ImageView) baseViewHolder.getView(R.id.ivCover));
    }

    String createVideoThumb(String path) {
        // The query string asks the server for a JPEG snapshot at time 0 of the video. Because it
        // begins with ?, the URL must not already carry a query string.
        return path + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto";
    }
}
