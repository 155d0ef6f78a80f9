/*
 * Entry screen that the WeChat SDK opens to return results to the app. Both onCreate and
 * onNewIntent pass the incoming intent to handleIntent, which calls back onReq or onResp. A
 * successful login authorisation is re-posted on EventBus as a SendAuth.Resp, and the screen
 * closes after every response.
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Relies on onCreate having built wxApi; a reused instance receives later results here.
        wxApi.handleIntent(intent, this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = "YOUR_WX_APP_ID";
        wxApi = WXAPIFactory.createWXAPI(this, appId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LL.V("onResp ---- "+baseResp.errCode);

        // Failed responses are only logged, and only message-sharing ones; a successful response
        // that is not an auth response posts nothing.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                Log.i("WXEntryActivity", ">>>errCode = " + baseResp.errCode);
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {

            SendAuth.Resp response = (SendAuth.Resp) baseResp;
            EventBus.getDefault().post(response);
        }
        // Closes the screen for every response, whether it failed or not.
        finish();
    }

}
