/*
 * Holds an index, an id, a long tab id and a sub-index; Lombok generates accessors.
 */
package com.obrinia.aitici.event;

import lombok.Data;

/**
 * @Description: 首页切换事件
 */
@Data
public class HomeIndexChangedEvent {
    int index;
    int id;
    long tabId;
    int subIndex;
}
