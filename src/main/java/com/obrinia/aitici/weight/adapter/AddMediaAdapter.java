/*
 * Shows a media list in which type 0 items use the add-tile layout and type 1 items show a chosen
 * MediaBean with thumbnail, duration, name and size. convert fills only non-zero types, so the add
 * tile is left as inflated. Taps on the ivRemove view go to the child-click listener.
 */
package com.obrinia.aitici.weight.adapter;

import android.text.format.DateUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.MediaBean;

import java.util.List;

public class AddMediaAdapter extends BaseMultiItemQuickAdapter<MediaBean, BaseViewHolder>
        implements LoadMoreModule {

    public final String ADD = "Add";

    public AddMediaAdapter(List<MediaBean> dataList) {
        super(dataList);
        addItemType(0, R.layout.item_add);
        addItemType(1, R.layout.item_media_select_app);
        addChildClickViewIds(R.id.ivRemove);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaBean item) {
        if (item.getItemType() != 0) {
            // Source type 2 gets the fixed audio icon instead of a picture loaded from the local
            // file.
            if (item.getSourceType() == 2) {
                Glide.with(getContext())
                        .load(R.mipmap.ic_media_audio)
                        .into((ImageView) holder.getView(R.id.ivAvatar));
                holder.setGone(R.id.tvTime, false);
                // The duration is clamped to at least one second, so a clip reporting 0 shows as
                // 00:01 rather than 00:00.
                holder.setText(R.id.tvTime, DateUtils.formatElapsedTime(Math.max(1, item.getTimes())));
            } else {
                Glide.with(getContext())
                        .load(item.getLocalUrl())
                        .into((ImageView) holder.getView(R.id.ivAvatar));
                int mediaType = item.getSourceType();
                // Type 3 hides the time label. On this branch only type 1 gets its time set,
                // formatted as elapsed seconds, so 75 becomes 01:15.
                holder.setGone(R.id.tvTime, mediaType == 3);
                if (mediaType == 1 || mediaType == 2) {
                    holder.setText(R.id.tvTime, DateUtils.formatElapsedTime(item.getTimes()));
                }
            }
            holder.setText(R.id.tvName, item.getSourceName());
            // The size is printed as stored, with an MB suffix and no unit conversion, so 2.5
            // becomes 2.5MB.
            holder.setText(R.id.tvLength, String.format("%sMB", item.getSourceSize()));
        }
    }
}
