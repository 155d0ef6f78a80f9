/*
 * Plain data record for one media item's ids, source details, type and timestamps; Lombok @Data
 * generates its getters, setters, equals, hashCode and toString.
 */
package com.obrinia.aitici.fragment.media;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class MediaBean {

    private int id;

    private long userId;

    private String sourceUrl;

    private String sourceName;

    private BigDecimal sourceSize;

    private int sourceType;

    private long times;

    private String keyword;

    private int typeId;

    private String addTime;

    private String typeName;

}
