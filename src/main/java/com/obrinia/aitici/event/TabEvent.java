/*
 * Pairs an int action code with an ItemTabBean, both filled through plain setters after the
 * default constructor.
 */
package com.obrinia.aitici.event;

import com.obrinia.aitici.weight.bean.ItemTabBean;

/**
 * @Description: ai功能改变事件
 */
public class TabEvent {
    //action: 0-删除 1-设置默认 2-保存 3-拖动排序后保存
    // 4-还原默认 5-保存子功能 6-子功能删除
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

    /**
     * An event that is never given an action keeps 0, which is the delete code.
     */
    public void setAction(int action) {
        this.action = action;
    }
}
