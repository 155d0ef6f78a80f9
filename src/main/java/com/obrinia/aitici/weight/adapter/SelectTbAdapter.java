/*
 * Lists items as numbered content lines with an action button, and supports paging through the
 * list library's load-more module. The row whose id equals currentId shows the current label with
 * its button disabled, and every other row offers to switch.
 */
package com.obrinia.aitici.weight.adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;

public class SelectTbAdapter extends BaseAdapter<ItemBean> implements LoadMoreModule {
    public SelectTbAdapter(List<ItemBean> data) {
        super(R.layout.item_select_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemBean itemBean) {
        baseViewHolder.setText(R.id.btnAction, itemBean.getId() == currentId ? getContext().getString(R.string.current) : getContext().getString(R.string.switch1));
        baseViewHolder.setEnabled(R.id.btnAction, itemBean.getId() != currentId);
        baseViewHolder.setText(R.id.tvContent, (baseViewHolder.getAdapterPosition() + 1)+ "." + itemBean.getContentText());
    }

    /**
     * Defaults to 0 until setCurrentId is called, so an item with id 0 counts as current. The
     * setter does not notify, so callers must refresh the rows after changing it.
     */
    int currentId;

    /**
     * Returns the position of the first item whose id equals the argument, or -1.
     */
    public int index(int prePos) {
        for (int i = 0; i < getData().size(); i++) {
            ItemBean itemBean = getData().get(i);
            if (itemBean.getId() == prePos) {
                return i;
            }
        }
        return -1;
    }

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }
}
