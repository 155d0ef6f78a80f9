package com.obrinia.aitici.entity;

import lombok.Data;

/**
 * The WeChat payment request that app/order/payOrder answers for payWay 1; WxPayUtils hands its
 * fields to WeChat's PayReq unchanged.
 */
@Data
public class WxPaySession {
    String appid;
    String partnerid;
    String prepayid;
    String packageValue;
    String noncestr;
    String timestamp;
    String sign;
}
