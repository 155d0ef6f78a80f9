/*
 * EventBus message carrying one WeChat Pay outcome code, stored through BaseEvent.setCode for
 * subscribers to read.
 */
package com.obrinia.aitici.wxapi;

import com.obrinia.base.base.BaseEvent;

public final class WxPayEvent extends BaseEvent<Object> {

    public static final int Pay_WX_SUCCESS = 279;
    public static final int Pay_WX_CANCEL = 280;
    public static final int Pay_WX_ERROR = 281;

    public WxPayEvent(int code){
        setCode(code);
    }
}
