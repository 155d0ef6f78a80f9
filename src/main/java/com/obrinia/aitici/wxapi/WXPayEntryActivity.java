/*
 * Receives WeChat Pay results and turns them into WxPayEvent posts on EventBus. The SDK's
 * handleIntent, called from onCreate and again from onNewIntent for a reused instance, dispatches
 * to onResp. Only pay-type responses are handled: their error codes map to success, error or
 * cancel events, and the screen then closes.
 */
package com.obrinia.aitici.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obrinia.base.utils.LL;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "ly";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LL.V("onCreate -- ");
        super.onCreate(savedInstanceState);

        String appId = "YOUR_WX_APP_ID";
        api = WXAPIFactory.createWXAPI(this, appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LL.V("onNewIntent -- ");
        super.onNewIntent(intent);
        setIntent(intent);
        // api is created in onCreate, so this relies on onCreate having run on this instance.
        api.handleIntent(intent, this);
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {
        LL.V("onReq -- "+baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LL.V("onResp -- "+baseResp.getType());
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any other error code posts no event, so subscribers hear nothing, yet the screen
            // still closes.
            switch (baseResp.errCode) {
                case 0:
                    EventBus.getDefault().post(new WxPayEvent(WxPayEvent.Pay_WX_SUCCESS));
                    Log.d(TAG, "onResp: resp.errCode = 0   支付成功");
                    break;
                case -1:
                    EventBus.getDefault().post(new WxPayEvent(WxPayEvent.Pay_WX_ERROR));
                    Log.d(TAG, "onResp: resp.errCode = -1  支付错误     errStr=" + baseResp.errStr);
                    break;
                case -2:
                    EventBus.getDefault().post(new WxPayEvent(WxPayEvent.Pay_WX_CANCEL));
                    Log.d(TAG, "onResp: resp.errCode = -2  用户取消");
                    break;
            }
            // This call sits inside the pay-type branch, so responses of other types leave the
            // screen open.
            finish();

        }

    }
}
