/*
 * Lists share users by name and finds a row by id.
 */
package com.obrinia.aitici.weight.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.aitici.weight.bean.ShareUserBean;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;

public class ShareListAdapter extends BaseAdapter<ShareUserBean> {
    public ShareListAdapter(List<ShareUserBean> data) {
        super(R.layout.item_share_phone, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShareUserBean itemBean) {
        baseViewHolder.setText(R.id.tvTabName, itemBean.getShareUserName());
    }

    /**
     * Matches a share user's id against a tab bean's id and returns the first matching position,
     * or -1. The two types are related only through this id comparison.
     */
    public int indexOf(ItemTabBean itemTabBean) {
        for (int i = 0; i < getData().size(); i++) {
            ShareUserBean shareUserBean = getData().get(i);
            if (shareUserBean.getId() == itemTabBean.getId()) {
                return i;
            }
        }
        return -1;
    }
}
