/*
 * Binds a list of ActionBean labels into item_dialog_action rows and colours each title according
 * to an optional highlighted position. Without a position every row uses one colour; with a
 * position, that row gets one colour and all other rows another.
 */
package com.obrinia.aitici.weight.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ActionBean;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;

public class ActionDialogAdapter extends BaseAdapter<ActionBean> {

    /**
     * Adapter position of the highlighted row; the default of -1 means no row is highlighted, and
     * only the two-argument constructor changes it.
     */
    int index = -1;

    public ActionDialogAdapter(List<ActionBean> data) {
        super(R.layout.item_dialog_action, data);
    }

    public ActionDialogAdapter(List<ActionBean> data, int currentIndex) {
        super(R.layout.item_dialog_action, data);
        index = currentIndex;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ActionBean item) {
        holder.setText(R.id.tvTitle, item.getLabel());
        if (index < 0) {
            holder.setTextColor(R.id.tvTitle, Color.parseColor("#101010"));
        } else {
            // Compares the holder's adapter position with index, so an index of 2 marks the third
            // row and leaves the rest in the other colour.
            if (holder.getAdapterPosition() == index) {
                holder.setTextColor(R.id.tvTitle, Color.parseColor("#000000"));
            } else {
                holder.setTextColor(R.id.tvTitle, Color.parseColor("#787878"));
            }
        }
    }
}
