/*
 * Binds a list of plain strings into grid cells, putting each string into tvText with no other
 * state.
 */
package com.obrinia.aitici.weight.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;

public class GridAdapter extends BaseAdapter<String> {

    public GridAdapter(List<String> data) {
        super(R.layout.item_grid_select, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tvText, s);
    }
}
