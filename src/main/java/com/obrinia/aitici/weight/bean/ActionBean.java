/*
 * Pairs an integer id with a text label; Lombok generates the accessors and an (id, label)
 * constructor.
 */
package com.obrinia.aitici.weight.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ActionBean {
    int id;
    String label;
}
