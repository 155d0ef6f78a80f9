/*
 * Launches WeChat Pay by copying the signed fields of a WxPaySession into a PayReq and sending it.
 * The outcome arrives later in WXPayEntryActivity, which posts it as a WxPayEvent.
 */
package com.obrinia.aitici.wxapi;

import android.content.Context;

import com.obrinia.aitici.entity.WxPaySession;
import com.obrinia.base.utils.LL;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayUtils {

    /**
     * 请求微信支付分配的统一支付参数信息，开启微信支付界面
     */
    public static void requestWxAppPayment(Context ctx,WxPaySession session) {

        // A null session returns without posting any event, so callers waiting for a WxPayEvent
        // receive none.
        if (session == null) return;
        // No app id is registered here; the request carries it in appId instead.
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, null);
        PayReq request = new PayReq();
        request.appId = session.getAppid();
        request.partnerId = session.getPartnerid();
        request.prepayId= session.getPrepayid();
        request.packageValue = session.getPackageValue();
        request.nonceStr= session.getNoncestr();
        request.timeStamp= session.getTimestamp();
        request.sign= session.getSign();
        api.sendReq(request);
        LL.V(" api.sendReq -- ");
    }
}
