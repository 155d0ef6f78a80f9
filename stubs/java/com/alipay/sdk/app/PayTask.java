/*
 * Billing stand-in for com.alipay.sdk.app.PayTask (Alipay SDK, not served): no payment can be
 * made here, so every payment ends as cancelled by the user (resultStatus 6001) and nothing is
 * paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "cancelled");
        result.put("result", "");
        return result;
    }
}
