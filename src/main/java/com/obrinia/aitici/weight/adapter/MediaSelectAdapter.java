/*
 * Binds media items into paged, selectable cards. Selection lives in the map passed in, keyed by
 * id: a row shows the red circle when its id is a key. Clicks on evCheck are only registered here,
 * so whatever handles them has to update the map and refresh the rows. Types 1 and 3 use their
 * source URL directly as the thumbnail.
 */
package com.obrinia.aitici.weight.adapter;

import android.text.format.DateUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.fragment.media.MediaType;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.utils.LL;
import com.obrinia.ui.element.ElementView;

import java.util.HashMap;
import java.util.List;

public class MediaSelectAdapter extends BaseAdapter<MediaModel> implements LoadMoreModule {

    /**
     * This is the caller's map, not a copy, so changes made outside show at the next bind.
     */
    HashMap<Long,MediaModel> selectedModels;

    MediaType mMediaType;

    public MediaSelectAdapter(List<MediaModel> data, MediaType type,HashMap<Long,MediaModel> model) {
        super(R.layout.item_media_select, data);
        mMediaType = type;
        selectedModels = model;
        // This only makes evCheck deliver item-child clicks; no listener is set in this class.
        addChildClickViewIds(R.id.evCheck);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel mediaModel) {

        // Duration appears only for types 1 and 2 with a positive number of seconds, so 125 shows
        // "02:05"; otherwise it is hidden but keeps its space.
        if ((mediaModel.getSourceType() == 1 || mediaModel.getSourceType() == 2) && mediaModel.getTimes() != null && mediaModel.getTimes() > 0) {
            holder.setText(R.id.tvTime, DateUtils.formatElapsedTime(mediaModel.getTimes()));
            holder.setVisible(R.id.tvTime, true);
        } else {
            holder.setVisible(R.id.tvTime, false);
        }

        // Any type other than 1 or 3 falls back to the fixed audio picture.
        if (mediaModel.getSourceType() == 1 || mediaModel.getSourceType() == 3) {
            Glide.with(getContext())
                    .load(mediaModel.getSourceUrl())
                    .into(((ImageView) holder.getView(R.id.ivAvatar)));
        } else {
            Glide.with(getContext())
                    .load(R.mipmap.ic_media_audio)
                    .into(((ImageView) holder.getView(R.id.ivAvatar)));
        }

        holder.setText(R.id.tvName, mediaModel.getSourceName());
        LL.V("tvName:"+mediaModel.getSourceName());
        holder.setText(R.id.tvLength, String.format("%sMB", mediaModel.getSourceSize()));

        // Type 1 gets the play icon, type 2 the audio picture, and any other type the image icon.
        Glide.with(getContext())
                .load(mediaModel.getSourceType() == 1 ? R.mipmap.ic_media_play : mediaModel.getSourceType() == 2 ? R.mipmap.ic_media_audio : R.mipmap.ic_media_image)
                .into(((ImageView) holder.getView(R.id.ivMediaType)));

        ((ElementView)holder.getView(R.id.evCheck))
                .setNormalImgSrc(selectedModels.containsKey(mediaModel.getId())?R.mipmap.ic_circle_red: R.mipmap.ic_circle_white);

    }

}
