package com.obrinia.base.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * List adapter of the app: one item layout, plain view holders. Adapters that page implement
 * LoadMoreModule as well.
 */
public abstract class BaseAdapter<E> extends BaseQuickAdapter<E, BaseViewHolder> {

    public BaseAdapter(int layoutResId, @Nullable List<E> data) {
        super(layoutResId, data);
    }

    protected String getString(int resId) {
        return getContext().getString(resId);
    }
}
