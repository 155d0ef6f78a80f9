/*
 * Holds a label's display text, a numeric kind code and an ItemBean; Lombok generates accessors,
 * equals and hashCode.
 */
package com.obrinia.aitici.weight.bean;

import lombok.Data;

@Data
public class LabelShowBean {
    private CharSequence name;
    private int type;  //0:普通  1：全部  2：AI创作   3:创作者
    private ItemBean itemBean;

    public LabelShowBean(CharSequence name, int type, ItemBean itemBean) {
        this.name = name;
        this.type = type;
        this.itemBean = itemBean;
    }
}
