/*
 * Binds ItemTabBean entries into item_tab_manager rows showing each type name, and finds an
 * entry's position by id.
 */
package com.obrinia.aitici.weight.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;

public class CreationTabManagerAdapter extends BaseAdapter<ItemTabBean> {

    public CreationTabManagerAdapter(List<ItemTabBean> data) {
        super(R.layout.item_tab_manager, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ItemTabBean item) {
        holder.setText(R.id.tvTabName, item.getTypeName());
    }

    /**
     * Linear search by id that returns the first matching position, or -1 when the id is absent.
     */
    public int indexOf(ItemTabBean type) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == type.getId()) {
                return i;
            }
        }
        return -1;
    }
}
