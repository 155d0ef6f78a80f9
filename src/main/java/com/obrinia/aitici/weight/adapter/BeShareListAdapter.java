/*
 * Binds ShareUserBean entries into rows that show the share user name and the nickname.
 */
package com.obrinia.aitici.weight.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.aitici.weight.bean.ShareUserBean;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;

public class BeShareListAdapter extends BaseAdapter<ShareUserBean> {

    public BeShareListAdapter(List<ShareUserBean> data) {
        super(R.layout.item_be_share_phone, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShareUserBean item) {
        holder.setText(R.id.tvUserName, item.getShareUserName());
        holder.setText(R.id.tvNickname, item.getNickName());
    }

    /**
     * Linear search that compares each row's id with the given ItemTabBean's id. It returns the
     * first matching position, or -1 when none matches.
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
