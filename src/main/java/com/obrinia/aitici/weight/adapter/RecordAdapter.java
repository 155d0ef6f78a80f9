/*
 * Binds locally stored recordings into paged cards with a name, time, folder and name lines, a
 * picture, duration, size and one of five status badges. Duration arrives in milliseconds and size
 * in bytes, and both are converted for display here. indexOfSeverId and indexOfId find a row by
 * server id or by local id, so callers can refresh a single row.
 */
package com.obrinia.aitici.weight.adapter;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.dao.entity.LocalRecordModel;
import com.obrinia.ui.element.ElementView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class RecordAdapter extends BaseAdapter<LocalRecordModel> implements LoadMoreModule {


    public RecordAdapter(List<LocalRecordModel> data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalRecordModel recordModel) {

        holder.setText(R.id.tvTitle, recordModel.getName());
        holder.setText(R.id.tvTime, recordModel.getCreateTime());
        holder.setText(R.id.tvFolderName, getString(R.string.folder_a) + " " + recordModel.getFolderName());
        holder.setText(R.id.tvTbName, getString(R.string.tb_name_a) + " " + recordModel.getTaibenName());
        // getAvatar chooses the image URL when one is set and the local file path otherwise.
        Glide.with(getContext())
                .load(getAvatar(recordModel))
                .into(((ImageView) holder.getView(R.id.ivIcon)));
        // Milliseconds are cut down to whole seconds with a minimum of 1: 2500 ms shows "00:02",
        // and 400 ms gives 0, raised to 1, so "00:01".
        holder.setText(R.id.tvDuration, DateUtils.formatElapsedTime(Math.max(recordModel.getDuration() / 1000, 1)));

        // Bytes become megabytes rounded half-up to two decimals. For example, 5,767,168 bytes
        // gives 5.5, then 5.50 after rounding, and doubleValue drops the trailing zero, so the row
        // shows "5.5M".
        float size = recordModel.getLength() / 1024.0f / 1024.0f;
        BigDecimal bg = BigDecimal.valueOf(size);
        holder.setText(R.id.tvSize, String.valueOf(bg.setScale(2, RoundingMode.HALF_UP).doubleValue()) + "M");

        setStatus(holder, recordModel);

    }

    // status: 0 upload, 1 download, 3 uploading, 4 downloading, 5 downloaded
    private void setStatus(BaseViewHolder holder, LocalRecordModel recordModel) {

        // Exactly one badge shows for statuses 0, 1, 3, 4 and 5; status 2 or any other value hides
        // them all.
        int status = recordModel.getStatus();
        holder.setGone(R.id.evDownload, status != 1);
        holder.setGone(R.id.evUpload, status != 0);
        holder.setGone(R.id.evUploading, status != 3);
        holder.setGone(R.id.evDownloading, status != 4);
        holder.setGone(R.id.evDownloaded, status != 5);
        // Progress for the downloading and uploading states comes from temp5 with a percent sign
        // added.
        if (status == 4) {
            ((ElementView) holder.getView(R.id.evDownloading)).setText(recordModel.getTemp5() + "%");
        }
        if (status == 3) {
            ((ElementView) holder.getView(R.id.evUploading)).setText(recordModel.getTemp5() + "%");
        }
    }

    private String getAvatar(LocalRecordModel recordModel) {
        // A null or empty image falls back to the local path.
        return TextUtils.isEmpty(recordModel.getImage()) ? recordModel.getLocalPath() : recordModel.getImage();
    }

    /**
     * Matches the server id, not the local id. Values of zero or below and misses return -1.
     */
    public int indexOfSeverId(long severId) {

        if (severId <= 0) {
            return -1;
        }

        for (int i = 0; i < getData().size(); i++) {
            if (severId == getData().get(i).getSeverId()) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Matches the local id, with the same -1 results for values of zero or below and for misses.
     */
    public int indexOfId(long id) {

        if (id <= 0) {
            return -1;
        }

        for (int i = 0; i < getData().size(); i++) {
            if (id == getData().get(i).getId()) {
                return i;
            }
        }

        return -1;
    }

}
