/*
 * Keyword owned by a user; the ids are boxed Long, so they can be null when absent.
 */
package com.obrinia.aitici.weight.bean;

import lombok.Data;

@Data
public class KeyWordBean {
    private Long id;
    private Long userId;
    private String keyword;
    private String addTime;
}
