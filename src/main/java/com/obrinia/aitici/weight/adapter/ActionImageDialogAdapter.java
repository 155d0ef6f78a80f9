/*
 * Fills item_dialog_action_image rows with an ActionImageBean's text, and loads its image source
 * into the avatar view through Glide using the adapter's context.
 */
package com.obrinia.aitici.weight.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ActionImageBean;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;

public class ActionImageDialogAdapter extends BaseAdapter<ActionImageBean> {

    public ActionImageDialogAdapter(List<ActionImageBean> data) {
        super(R.layout.item_dialog_action_image, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ActionImageBean item) {
        holder.setText(R.id.tvTitle, item.getText());
        // Glide loads asynchronously and a new request on the same ImageView replaces the pending
        // one, so a recycled row ends up showing this item's source.
        Glide.with(getContext())
                .load(item.getSrc())
                .into((ImageView) holder.getView(R.id.ivAvatar));
    }
}
