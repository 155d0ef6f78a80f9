/*
 * Holds one int id with plain accessors, and it defaults to zero when unset.
 */
package com.obrinia.aitici.event;

/**
 * @Description: 单个记录移动事件
 */
public class ItemMoveEvent {
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
