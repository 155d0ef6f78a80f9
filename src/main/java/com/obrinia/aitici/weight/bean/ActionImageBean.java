package com.obrinia.aitici.weight.bean;

import lombok.Data;

/**
 * One row of ActionImageDialog: a text and an image, either a resource id or a URL (anything
 * Glide loads).
 */
@Data
public class ActionImageBean {
    String text;
    Object src;
}
