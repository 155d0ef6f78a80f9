/*
 * Holds one video's fields as strings; Lombok @Data generates getters, setters, equals and
 * toString.
 */
package com.obrinia.aitici.weight.bean;

import lombok.Data;

@Data
public class VideoBean {

    private String title;
    private String content;
    private String url;
    private String size;
    private String duration;
    private String time;
}
