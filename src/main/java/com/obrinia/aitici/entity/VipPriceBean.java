/*
 * Lombok-generated accessors hold a monthly price as BigDecimal and an integer discount.
 */
package com.obrinia.aitici.entity;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class VipPriceBean {
    private BigDecimal userVipPriceMonth;
    private int userVipPriceDiscount;
}
