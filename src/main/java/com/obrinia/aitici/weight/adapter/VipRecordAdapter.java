package com.obrinia.aitici.weight.adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;

/**
 * LoadMoreModule lets the base adapter attach load-more paging to this list.
 */
public class VipRecordAdapter extends BaseAdapter<Object> implements LoadMoreModule {

    public VipRecordAdapter(List<Object> data) {
        super(R.layout.item_vip_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data) {

    }
}
