/*
 * Bundles a payment way, a result code and an int key in a mutable holder with plain accessors.
 * The fields are package-private, so classes in this package can also set them directly.
 */
package com.obrinia.aitici.event;

import com.obrinia.aitici.wxapi.PayResultCode;
import com.obrinia.aitici.wxapi.PayWay;

public class PayEvent {

    PayWay payWay;
    PayResultCode payResultCode;
    int payKey;

    public PayWay getPayWay() {
        return payWay;
    }

    public void setPayWay(PayWay payWay) {
        this.payWay = payWay;
    }

    public PayResultCode getPayResultCode() {
        return payResultCode;
    }

    public void setPayResultCode(PayResultCode payResultCode) {
        this.payResultCode = payResultCode;
    }

    public int getPayKey() {
        return payKey;
    }

    public void setPayKey(int payKey) {
        this.payKey = payKey;
    }
}
