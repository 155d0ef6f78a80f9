/*
 * Starts an Alipay app payment on a new thread and delivers the result map to the caller's
 * Handler.
 */
package com.obrinia.aitici.wxapi;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/*
 * 功能:	支付宝支付帮助类，提供支付宝支付功能.
 */
public class AliPayUtils {

    /**
     * @param activity
     * @param appPayRequest  app支付请求字符串
     * @param handler        接收支付结果消息的handler
     */
    public static void reqAliAppPayment(final Activity activity, final String appPayRequest, final Handler handler) {

        // payV2 blocks until the payment flow returns, so it runs off the calling thread; the
        // handler carries the result back to its own thread.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(appPayRequest, true);

            Message msg = new Message();
            // Receivers identify this result by what == 2, and msg.obj holds the Map from payV2.
            msg.what = 2;
            msg.obj = result;
            handler.sendMessage(msg);
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
