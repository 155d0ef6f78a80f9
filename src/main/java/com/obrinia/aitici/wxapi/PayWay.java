/*
 * The two payment channels served by the pay helpers here.
 */
package com.obrinia.aitici.wxapi;

public enum  PayWay {

    /**
     * 微信支付.
     */
    WX,

    /**
     * 支付宝支付.
     */
    ALI,
}
