/*
 * Shows folder titles, colored blue when the folder is shared in either direction (isShare or
 * isShareOther equal to 1) and white otherwise.
 */
package com.obrinia.aitici.weight.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;

public class SelectFolderAdapter extends BaseAdapter<ItemBean> {
    public SelectFolderAdapter(List<ItemBean> data) {
        super(R.layout.item_grid_select, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemBean itemBean) {
        baseViewHolder.setText(R.id.tvText, itemBean.getTitle());
        // Either flag alone is enough to mark the folder as shared.
        boolean isShare = itemBean.getIsShare() == 1 || itemBean.getIsShareOther() == 1;
        baseViewHolder.setTextColor(R.id.tvText, Color.parseColor(isShare ? "#57A4EC" : "#FFFFFF"));
    }
}
