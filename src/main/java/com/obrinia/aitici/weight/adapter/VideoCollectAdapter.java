/*
 * Binds each LocalVideoModel to a list row showing its thumbnail (loaded with Glide), duration,
 * title, source label, creation time, size and upload state. convert runs once per row and calls
 * createName and setStatus to fill the source label and the upload views. setSplitTime stores a
 * cutoff in seconds, the same unit as getCreateTime, and convert gives rows created at or after
 * that cutoff a different title colour. indexOfId returns the adapter position of a video by its
 * id.
 */
package com.obrinia.aitici.weight.adapter;

import android.graphics.Color;
import android.text.format.DateUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.dao.entity.LocalVideoModel;
import com.obrinia.ui.element.ElementView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class VideoCollectAdapter extends BaseAdapter<LocalVideoModel>{


    /**
     * Cutoff in seconds for the title colour in convert; it stays 0 until setSplitTime is called.
     */
    long splitTime;
    public VideoCollectAdapter(List<LocalVideoModel> data){
        super(R.layout.item_video_collect, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalVideoModel data) {
        Glide.with(getContext()).load(data.getThumb()).into((ImageView) holder.getView(R.id.ivIcon));

        // Duration is in milliseconds and is cut to whole seconds, with a minimum of 1, so a 400
        // ms clip shows as 00:01 instead of 00:00.
        holder.setText(R.id.tvDuration, DateUtils.formatElapsedTime(Math.max(data.getDuration() / 1000, 1)));
        holder.setText(R.id.tvTitle, data.getName());

        // The label is hidden when temp5 is 0, but the next line still sets its text.
        holder.setGone(R.id.tvFrom,data.getTemp5() == 0);
        holder.setText(R.id.tvFrom, createName(data));
        // createTime is in seconds, so it is scaled to milliseconds before it is formatted.
        holder.setText(R.id.tvTime, TimeUtils.longToString(data.getCreateTime() * 1000, "yyyy-MM-dd HH:mm"));
        // Converts bytes to megabytes with float division; for example, 5,767,168 bytes gives 5.5.
        double length = data.getLength() / 1024f / 1024f;
        // The value is rounded half-up to two places, then turned back into a double, so a
        // trailing zero is dropped: 5.50 prints as "5.5M".
        holder.setText(R.id.tvSize,String.valueOf(BigDecimal.valueOf(length).setScale(2, RoundingMode.HALF_UP).doubleValue()) + "M");
        setStatus(holder, data);
        // Both values are in seconds, because setSplitTime divides its argument by 1000.
        holder.setTextColor(R.id.tvTitle, Color.parseColor(data.getCreateTime() >= splitTime ? "#436ADA" : "#121825"));
    }

    private String createName(LocalVideoModel data){
        // Values 1, 2 and 3 map to string resources; any other value, including 0, falls through
        // to a fixed literal.
        int type = (int) data.getTemp5();
        String typeName;
        switch (type) {
            case 1: {
                typeName = getContext().getString(R.string.tiktok);
                break;
            }
            case 2: {
                typeName = getContext().getString(R.string.kuai_shou);
                break;
            }
            case 3: {
                typeName = getContext().getString(R.string.local);
                break;
            }
            default: {
                typeName = "未知";
                break;
            }
        }
        return typeName;
    }

    private void setStatus(BaseViewHolder holder, LocalVideoModel data){
        int status = data.getStatus();
        // 0: can upload, 1: uploading
        holder.setGone(R.id.evUpload, status != 0);
        holder.setGone(R.id.evUploading, status != 1);
        if(status == 1){
            ((ElementView) holder.getView(R.id.evUploading)).setText(data.getProgress() + "%");
        }

    }

    /**
     * Scans the rows in order and returns the first position whose id matches, or -1; an id of 0
     * or less returns -1 without scanning.
     */
    public int indexOfId(long id){
        if(id <= 0){
            return -1;
        }
        for(int i = 0; i < getData().size(); i++){
            if( id == getData().get(i).getId()){
                return i;
            }
        }
        return -1;
    }

    public void setSplitTime(long time){
        // Integer division truncates milliseconds to seconds to match createTime; for example,
        // 1,700,000,000,999 becomes 1,700,000,000.
        this.splitTime = time / 1000;
    }
}
