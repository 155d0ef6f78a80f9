/*
 * Holds one ItemBean through a plain getter and setter, and it stays null until setItemBean is
 * called because there is no constructor argument.
 */
package com.obrinia.aitici.event;

import com.obrinia.aitici.weight.bean.ItemBean;

public class ItemUpdateEvent {
    private ItemBean itemBean;

    public ItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(ItemBean itemBean) {
        this.itemBean = itemBean;
    }
}
