/*
 * One allergy name tied to a user id, with an id and an add-time string.
 */
package com.obrinia.aitici.weight.bean;

import lombok.Data;

@Data
public class AllergicBean {
    private long id;
    private long userId;
    private String allergicName;
    private String addTime;
}
