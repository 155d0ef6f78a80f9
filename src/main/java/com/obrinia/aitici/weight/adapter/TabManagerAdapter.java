/*
 * Lists tabs by label name. A tab with id 0 keeps its row but hides its action and edit controls.
 */
package com.obrinia.aitici.weight.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;

public class TabManagerAdapter extends BaseAdapter<ItemTabBean>{
    public TabManagerAdapter(List<ItemTabBean> data) {
        super(R.layout.item_tab_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemTabBean itemBean) {
        baseViewHolder.setText(R.id.tvTabName, itemBean.getLabelName());
        // setVisible makes the views invisible rather than gone, so rows keep the same height and
        // alignment.
        baseViewHolder.setVisible(R.id.evAction, itemBean.getId() != 0);
        baseViewHolder.setVisible(R.id.ivEdit, itemBean.getId() != 0);
    }

    /**
     * Finds a tab's position by id, or returns -1.
     */
    public int indexOf(ItemTabBean itemTabBean) {
        for (int i = 0; i < getData().size(); i++) {
            ItemTabBean tabBean = getData().get(i);
            if (tabBean.getId() == itemTabBean.getId()) {
                return i;
            }
        }
        return -1;
    }
}
