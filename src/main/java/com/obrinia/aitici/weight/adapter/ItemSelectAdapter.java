/*
 * Shows items as a numbered multi-select list whose selected ids live in a set that a click on a
 * row's evAction toggles, after which only that row is redrawn. Rows of type 1 also show their
 * content with line breaks removed and, when a label string exists, their label list. getSelectIds
 * turns the set into a comma-joined string, and index finds a row position by id.
 */
package com.obrinia.aitici.weight.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.view.LinearTextView;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.ui.element.ElementView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ItemSelectAdapter extends BaseAdapter<ItemBean> {


    /**
     * setSelected puts the caller's own set here, so later toggles change that same set object;
     * setSelected does not redraw rows.
     */
    Set<Integer> ids = new HashSet<>();

    public void setSelected(Set<Integer> ids) {
        this.ids = ids;
    }

    public ItemSelectAdapter(List<ItemBean> data) {
        super(R.layout.item_slect_record, data);
        addChildClickViewIds(R.id.evAction);
        setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.evAction) {
                // A second click on the same row removes its id again, so each click flips that
                // row's state.
                int id = getData().get(position).getId();
                if (ids.contains(id)) {
                    ids.remove(id);
                } else {
                    ids.add(id);
                }
                notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemBean itemBean) {

        holder.setText(R.id.tvContent, trim(itemBean.getContentText()));
        // The position is added to 1 before the string is joined, so position 0 with title "Intro"
        // shows "1.Intro".
        holder.setText(R.id.tvTitle, holder.getAdapterPosition() + 1 + "." + itemBean.getTitle());
        holder.setText(R.id.tvTime, itemBean.getAddTime());
        ((ElementView) holder.getView(R.id.evAction)).setNormalImgSrc(ids.contains(itemBean.getId()) ? R.mipmap.ic_checked_pay : R.mipmap.ic_uncheck_pay);
        // Content text is shown only for type 1; every other type hides it.
        holder.setGone(R.id.tvContent, itemBean.getTaiBenType() != 1);
        boolean showLabel = isShowLabel(itemBean);
        holder.setGone(R.id.ltLabel, !showLabel);
        if (showLabel) {
            ((LinearTextView) holder.getView(R.id.ltLabel)).setTextStringList(itemBean.getLabNameList(), -1, null, 0);
        }
    }

    private boolean isShowLabel(ItemBean itemBean) {
        return itemBean.getTaiBenType() == 1 && !TextUtils.isEmpty(itemBean.getLabelNameStr());
    }

    /**
     * Removes every newline so the content reads as one line; null or empty input is returned as
     * it is.
     */
    String trim(String value) {
        if (!TextUtils.isEmpty(value)) {
            return value.replace("\n", "");
        }
        return value;
    }


    public int index(int id) {

        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The order follows HashSet iteration, not list order: ids {3, 7} can give "3,7" or "7,3". A
     * null or empty set gives an empty string, and the trailing comma is cut off.
     */
    public String getSelectIds() {
        StringBuilder sb = new StringBuilder();
        if (ids!=null){
            for (Integer id : ids) {
                sb.append(id).append(",");
            }
        }
        String value = sb.toString();
        if (!TextUtils.isEmpty(value) && value.endsWith(",")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }
}
