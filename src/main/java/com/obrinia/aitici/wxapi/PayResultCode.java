package com.obrinia.aitici.wxapi;

//支付结果码
public enum PayResultCode {
    /**
     * Declaration order fixes ordinal(), so reordering changes any compared ordinal.
     */
    Pay_SUCCESS,//支付成功
    Pay_CANCEL,//支付取消
    Pay_ERROR,//支付错误
}
