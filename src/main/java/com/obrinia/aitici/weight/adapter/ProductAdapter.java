/*
 * Binds produced media items with a title, time, folder and name lines, a thumbnail, duration,
 * size and a status badge. The status decides both the thumbnail source and which of the four
 * badges shows. indexOfSeverId and indexOf let callers find a row to refresh: the first searches
 * by id, the second searches rows whose id is Long.MAX_VALUE and matches them by source name.
 */
package com.obrinia.aitici.weight.adapter;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.ui.element.ElementView;

import java.util.List;

public class ProductAdapter extends BaseAdapter<MediaModel> {

    public ProductAdapter(List<MediaModel> data) {
        super(R.layout.item_product,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel mediaModel) {

        holder.setText(R.id.tvTitle,mediaModel.getSourceName());
        holder.setText(R.id.tvTime,mediaModel.getAddTime());
        holder.setText(R.id.tvFolderName,getString(R.string.folder_a)+" "+mediaModel.getTaibenFoldName());
        holder.setText(R.id.tvTbName,getString(R.string.tb_name_a)+" "+mediaModel.getTaibenName());
        // Status 3 rows load the source URL as it is; every other status loads a snapshot frame of
        // it.
        if (mediaModel.getStatus() ==3){
            Glide.with(getContext())
                    .load(mediaModel.getSourceUrl())
                    .into(((ImageView) holder.getView(R.id.ivIcon)));
        }else {
            Glide.with(getContext())
                    .load(createVideoThumb(mediaModel.getSourceUrl()))
                    .into(((ImageView) holder.getView(R.id.ivIcon)));
        }

        // Duration never drops below one second: null and 0 both show "00:01", and 90 shows
        // "01:30".
        holder.setText(R.id.tvDuration, DateUtils.formatElapsedTime(mediaModel.getTimes() == null ? 1 : Math.max(mediaModel.getTimes(),1)));

        // The size is shown with an "M" suffix and no conversion.
        holder.setText(R.id.tvSize,mediaModel.getSourceSize()+"M");

        setStatus(holder,mediaModel);

    }

    // status: 0 not downloaded, 1 downloaded, 2 downloading, 3 uploading
    private void setStatus(BaseViewHolder holder, MediaModel mediaModel) {

        // Exactly one badge is visible for statuses 0 to 3; any other value hides all four.
        int status = mediaModel.getStatus();
        holder.setGone(R.id.evDownloaded,status!=1);
        holder.setGone(R.id.evDownloading,status!=2);
        holder.setGone(R.id.evDownload,status!=0);
        holder.setGone(R.id.evUploading,status!=3);

        // Progress is shown only while downloading or uploading, so 40 becomes "40%".
        if (status ==2){
            ((ElementView) holder.getView(R.id.evDownloading)).setText(mediaModel.getProgress()+"%");
        }
        if (status ==3){
            ((ElementView) holder.getView(R.id.evUploading)).setText(mediaModel.getProgress()+"%");
        }
    }

    String createVideoThumb(String url) {
        return url + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto";
    }

    /**
     * A linear search that returns the first match. Ids of zero or below return -1 at once, as
     * does a missing id.
     */
    public int indexOfSeverId(long severId) {

        if (severId<=0){
            return -1;
        }

        for (int i = 0; i < getData().size(); i++) {
            if (severId==getData().get(i).getId()){
                return i;
            }
        }

        return -1;
    }

    public int indexOf(MediaModel model) {

        if (model==null){
            return -1;
        }

        for (int i = 0; i < getData().size(); i++) {
            String name = getData().get(i).getSourceName();
            // Only rows with id Long.MAX_VALUE are candidates, and a null or empty name never
            // matches. The first row whose name equals the model's name wins.
            if (getData().get(i).getId()==Long.MAX_VALUE&&!TextUtils.isEmpty(name)&&name.equals(model.getSourceName())){
                return i;
            }
        }

        return -1;
    }
}
