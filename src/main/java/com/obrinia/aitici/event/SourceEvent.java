/*
 * Carries one int event code, fixed at construction but changeable through the Lombok setter.
 */
package com.obrinia.aitici.event;

import lombok.Data;

/**
 * @Description: 使用的云函数之类的更新事件
 */
@Data
public class SourceEvent {
    int event;

    public SourceEvent(int event) {
        this.event = event;
    }
}
