/*
 * Holds title, content, labels, remarks and source ids as plain strings, with Lombok-generated
 * accessors.
 */
package com.obrinia.aitici.weight.bean;

import lombok.Data;

@Data
public class AddTbSaveBean {

    private String title;
    private String content;
    private String labelString;
    private String remarks;
    private String sourceIds;
}
