/*
 * Carries a single int id, which reads as zero until setId is called.
 */
package com.obrinia.aitici.event;

/**
 * @Description: 单个记录删除事件
 */
public class ItemDeleteEvent {
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
