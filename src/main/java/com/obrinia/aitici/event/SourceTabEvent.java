/*
 * Pairs an int action code with an ItemTabBean through plain accessors. The action defaults to
 * zero and the bean to null until they are set.
 */
package com.obrinia.aitici.event;

import com.obrinia.aitici.weight.bean.ItemTabBean;

/**
 * @Description: 使用的ai功能更新事件
 */
public class SourceTabEvent {
    int action;
    ItemTabBean itemTabBean;

    public ItemTabBean getItemTabBean() {
        return itemTabBean;
    }

    public void setItemTabBean(ItemTabBean itemTabBean) {
        this.itemTabBean = itemTabBean;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
