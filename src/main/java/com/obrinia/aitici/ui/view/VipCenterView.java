/*
 * Callbacks for the VIP center: confirming an order yields a PreOrderBean, a Wx order a
 * WxPaySession, an Ali order a string, and the price query a VipPriceBean.
 */
package com.obrinia.aitici.ui.view;

import com.obrinia.aitici.entity.PreOrderBean;
import com.obrinia.aitici.entity.VipPriceBean;
import com.obrinia.aitici.entity.WxPaySession;
import com.obrinia.base.base.mvp.BaseView;

public interface VipCenterView extends BaseView {
    void confirmOrderSuccess(PreOrderBean preOrderBean);

    void payWxOrderSuccess(WxPaySession wxPaySession);

    void payAliOrderSuccess(String str);

    void queryUserVipPriceSuccess(VipPriceBean vipPriceBean);

    /**
     * 刷新用户信息
     */

    void getUserInfoSuccess() ;
}
