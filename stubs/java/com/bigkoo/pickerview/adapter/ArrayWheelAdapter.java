/*
 * Stand-in for com.bigkoo.pickerview.adapter.ArrayWheelAdapter (Android-PickerView 3.x, not
 * served): the items a WheelView shows, each as its toString().
 */
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {
    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public Object getItem(int index) {
        return mItems.get(index);
    }
}
