/*
 * Shows MediaModel items in a two-layout list: type 0 is an add tile and type 1 is a media row
 * with avatar, duration, name, size and a media-type badge. Each bind requests the avatar twice.
 * The first request is a video snapshot URL built by createVideoThumb. The second is the source
 * URL for types 1 and 3, or the audio icon otherwise. Because the second Glide request targets the
 * same view, it replaces the first. Taps on ivRemove go to the child-click listener.
 */
package com.obrinia.aitici.weight.adapter;

import android.text.format.DateUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.fragment.media.MediaModel;

import java.util.List;

public class AddSourceAdapter extends BaseMultiItemQuickAdapter<MediaModel, BaseViewHolder>
        implements LoadMoreModule {

    public final String ADD = "Add";

    public AddSourceAdapter(List<MediaModel> dataList) {
        super(dataList);
        addItemType(0, R.layout.item_add);
        addItemType(1, R.layout.item_media_select_app);
        addChildClickViewIds(R.id.ivRemove);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        if (item.getItemType() != 0) {
            Glide.with(getContext())
                    .load(createVideoThumb(item.getVideoImg()))
                    .into((ImageView) holder.getView(R.id.ivAvatar));
            int mediaType = item.getSourceType();
            // Type 3 hides the time label, and types 1 and 2 show getTimes as elapsed seconds, so
            // 90 becomes 01:30.
            holder.setGone(R.id.tvTime, mediaType == 3);
            if (mediaType == 1 || mediaType == 2) {
                holder.setText(R.id.tvTime, DateUtils.formatElapsedTime(item.getTimes()));
            }
            // Types 1 and 3 show the source URL itself. Every other type, including 2, shows the
            // audio icon.
            if (item.getSourceType() == 1 || item.getSourceType() == 3) {
                Glide.with(getContext())
                        .load(item.getSourceUrl())
                        .into((ImageView) holder.getView(R.id.ivAvatar));
            } else {
                Glide.with(getContext())
                        .load(R.mipmap.ic_media_audio)
                        .into((ImageView) holder.getView(R.id.ivAvatar));
            }
            holder.setText(R.id.tvName, item.getSourceName());
            holder.setText(R.id.tvLength, String.format("%sMB", item.getSourceSize()));
            // Type 1 gets the play badge, type 2 the audio badge, and any other type the image
            // badge.
            Glide.with(getContext())
                    .load(item.getSourceType() == 1 ? R.mipmap.ic_media_play : item.getSourceType() == 2 ? R.mipmap.ic_media_audio : R.mipmap.ic_media_image)
                    .into((ImageView) holder.getView(R.id.ivMediaType));
        }
    }

    /**
     * Builds a thumbnail URL by appending a fixed x-oss-process video snapshot query to the given
     * URL.
     */
    String createVideoThumb(String url) {
        return url + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto";
    }
}
