package com.obrinia.im.core;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.im.entity.FeedBackBean;

import java.util.List;

/**
 * Shows one kind of chat message in ChatMultiAdapter. Before each convert the adapter sets item
 * to the message being bound and context to the list's context.
 */
public abstract class IMAgency {
    protected FeedBackBean item;
    protected Context context;

    /** The item layout for the given item type (own or received). */
    public abstract int getLayoutId(int itemType);

    /** Binds item to the holder; showTime tells whether the time label shows. */
    public abstract void convert(BaseViewHolder helper, boolean showTime);

    /** Ids of views whose taps reach onChildClick; null or empty for none. */
    public abstract Integer[] getChildClickIds();

    /** The id of the view whose tap reaches onChildClick; 0 for none. */
    public abstract int getClickId();

    public abstract void onChildClick(FeedBackBean bean, int clickId, View view, List<FeedBackBean> data);

    /** Frees what the agency holds when the list goes away. */
    public void onDestroy() {
    }
}
