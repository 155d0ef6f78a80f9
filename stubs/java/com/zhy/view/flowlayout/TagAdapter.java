/*
 * Stand-in for com.zhy.view.flowlayout.TagAdapter (the app's modified copy, not served): the tags
 * of a TagFlowLayout. The data list is open to subclasses (one appends an edit tag), and a
 * selection may be set before the adapter is attached to a layout.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    /** The caller's list itself (null: no tags). */
    protected List<T> mTagDatas;
    private final Set<Integer> mPreChecked = new HashSet<>();
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position becomes selected. */
    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int position : positions) set.add(position);
        setSelectedList(set);
    }

    /** The tags selected when the layout (re)builds its views; an attached layout rebuilds now. */
    public void setSelectedList(Set<Integer> set) {
        mPreChecked.clear();
        if (set != null) mPreChecked.addAll(set);
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mPreChecked;
    }

    void setOnDataChangedListener(Runnable listener) {
        mOnDataChanged = listener;
    }

    /** Rebuilds the attached layout's tags; without a layout nothing happens. */
    public void notifyDataChanged() {
        if (mOnDataChanged != null) mOnDataChanged.run();
    }
}
