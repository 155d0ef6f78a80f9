/*
 * Binds media items into paged cards with a thumbnail, duration, name, size, type icon and keyword
 * labels. Type 1 is handled as video: its thumbnail is a snapshot frame built by createVideoThumb.
 * Type 3 loads its source URL directly, and every other type shows a fixed audio picture. Duration
 * is shown only for types 1 and 2.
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
import com.obrinia.aitici.weight.view.MediaLabelView;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;

public class MediaAdapter extends BaseAdapter<MediaModel> implements LoadMoreModule {

    MediaType mMediaType;

    public MediaAdapter(List<MediaModel> data, MediaType type) {
        super(R.layout.item_media, data);
        mMediaType = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel mediaModel) {

        // Times is checked for null before it is unboxed. formatElapsedTime takes seconds, so 75
        // shows "01:15". When it is hidden, setVisible keeps the view's space in the layout.
        if ((mediaModel.getSourceType() == 1 || mediaModel.getSourceType() == 2) && mediaModel.getTimes() != null && mediaModel.getTimes() > 0) {
            holder.setText(R.id.tvTime, DateUtils.formatElapsedTime(mediaModel.getTimes()));
            holder.setVisible(R.id.tvTime, true);
        } else {
            holder.setVisible(R.id.tvTime, false);
        }

        if (mediaModel.getSourceType() == 1) {
            Glide.with(getContext())
                    .load(createVideoThumb(mediaModel.getSourceUrl()))
                    .into(((ImageView) holder.getView(R.id.ivAvatar)));
        } else if (mediaModel.getSourceType() == 3) {
            Glide.with(getContext())
                    .load(mediaModel.getSourceUrl())
                    .into(((ImageView) holder.getView(R.id.ivAvatar)));
        } else {
            Glide.with(getContext())
                    .load(R.mipmap.ic_media_audio)
                    .into(((ImageView) holder.getView(R.id.ivAvatar)));
        }

        holder.setText(R.id.tvName, mediaModel.getSourceName());

        // The size is not converted here, only given a suffix, so 12.5 prints as "12.5MB".
        holder.setText(R.id.tvLength, String.format("%sMB", mediaModel.getSourceSize()));

        // Type 1 gets the play icon, type 2 the music icon, and any other type the image icon.
        Glide.with(getContext())
                .load(mediaModel.getSourceType() == 1 ? R.mipmap.ic_media_play : mediaModel.getSourceType() == 2 ? R.mipmap.ic_music_d : R.mipmap.ic_media_image)
                .into(((ImageView) holder.getView(R.id.ivMediaType)));

        setLabel(holder, mediaModel);
    }

    private void setLabel(BaseViewHolder holder, MediaModel mediaModel) {
        MediaLabelView mlvLabel = holder.getView(R.id.ltLabel);
        mlvLabel.setTextList(createLabList(mediaModel));
    }

    /**
     * Labels are the model's keyword list, handed to the label view as it is.
     */
    private List<String> createLabList(MediaModel mediaModel) {
        return mediaModel.getKeywords();
    }

    /**
     * Appends a query that asks the storage server for a JPEG snapshot frame of the video, so
     * Glide receives an image and not the video file.
     */
    String createVideoThumb(String url){
        return  url + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto";
    }


}
