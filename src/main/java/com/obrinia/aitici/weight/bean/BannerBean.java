package com.obrinia.aitici.weight.bean;

import lombok.Data;

/**
 * One banner of app/banner/getBanner: the image that MzBannerHolder shows.
 */
@Data
public class BannerBean {
    String img;
}
