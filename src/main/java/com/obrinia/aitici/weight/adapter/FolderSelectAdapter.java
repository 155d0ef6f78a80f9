/*
 * Renders a single-choice folder list: each row shows the title, a default suffix when its default
 * flag is 1, a checked or unchecked icon, and a blue title when either share flag is 1. Tapping a
 * row stores that row's id in selectId and redraws every row, so only rows with that id show
 * checked.
 */
package com.obrinia.aitici.weight.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.ui.element.ElementView;

import java.util.List;

//选择文件夹
public class FolderSelectAdapter extends BaseAdapter<ItemBean> {

    /**
     * Starts at 0, so no row is checked until a click or setSelectId unless some item's id is 0.
     * setSelectId does not redraw rows, so the caller has to notify the adapter for the change to
     * show.
     */
    int selectId = 0;

    public FolderSelectAdapter(List<ItemBean> data) {
        super(R.layout.item_folder_select, data);
        setOnItemClickListener((adapter, view, position) -> {
            selectId = getData().get(position).getId();
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemBean itemBean) {

        holder.setText(R.id.tvTitle, itemBean.getIsDefault() == 1 ? itemBean.getTitle() + "(" + getString(R.string.def) + ")" : itemBean.getTitle());
        ((ElementView) holder.getView(R.id.evAvatar)).setNormalImgSrc(itemBean.getId() == selectId ? R.mipmap.ic_checked_pay : R.mipmap.ic_uncheck_pay);
        holder.setTextColor(R.id.tvTitle, Color.parseColor(itemBean.getIsShare() == 1 || itemBean.getIsShareOther() == 1 ? "#57A4EC" : "#121825"));
    }

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

}
