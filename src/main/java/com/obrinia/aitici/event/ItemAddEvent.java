/*
 * Wraps one ItemBean given at construction, and its setter lets the same instance point at another
 * item later.
 */
package com.obrinia.aitici.event;

import com.obrinia.aitici.weight.bean.ItemBean;

public class ItemAddEvent {

    private ItemBean item;

    public ItemAddEvent(ItemBean item) {
        this.item = item;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }
}
