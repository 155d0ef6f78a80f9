/*
 * Shows each membership purchase record as a row with a month-count title, a time and a price.
 * Records arrive as untyped maps, and LoadMoreModule lets the list append further pages.
 */
package com.obrinia.aitici.weight.adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.utils.NumberUtils;

import java.util.List;
import java.util.Map;

public class VipRecordAdapter extends BaseAdapter<Object> implements LoadMoreModule {

    public VipRecordAdapter(List<Object> data) {
        super(R.layout.item_vip_record, data);
    }

    /** A record comes untyped, as Gson reads an object: a map of the order's fields. */
    @Override
    protected void convert(BaseViewHolder holder, Object data) {
        Map<?, ?> order = (Map<?, ?>) data;
        // Numeric map values are cast through Number before intValue, so any numeric type works; a
        // missing key throws a NullPointerException.
        String title = String.format(getString(R.string.vip_months), ((Number) order.get("monthNum")).intValue());
        // Only status 1 shows the plain title; every other status appends the unpaid suffix.
        holder.setText(R.id.tvTitle, ((Number) order.get("status")).intValue() == 1 ? title : title + getString(R.string.order_unpaid));
        holder.setText(R.id.tvTime, String.valueOf(order.get("addTime")));
        // payMoney is formatted to two decimals and prefixed with a currency sign.
        holder.setText(R.id.tvPrice, "￥" + NumberUtils.formatTwoDecimals(((Number) order.get("payMoney")).doubleValue()));
    }
}
