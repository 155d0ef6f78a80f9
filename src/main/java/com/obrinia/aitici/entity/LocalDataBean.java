/*
 * Lombok @Data generates accessors for a list of ItemBean entries plus tab and folder ids.
 */
package com.obrinia.aitici.entity;

import com.obrinia.aitici.weight.bean.ItemBean;

import java.util.List;

import lombok.Data;

@Data
public class LocalDataBean {
    List<ItemBean> data;
    int tabId;
    int folderId;
}
