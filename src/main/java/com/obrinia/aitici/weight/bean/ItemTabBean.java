/*
 * Tab entry with an id, a label name, a type name, an add time and two integer fields, value and
 * num.
 */
package com.obrinia.aitici.weight.bean;

import lombok.Data;

@Data
public class ItemTabBean {
    private int id;
    private String labelName;
    private String typeName;
    private String addTime;
    private int value;
    private int num;
}
