/*
 * Analytics stand-in for com.baidu.mobstat.StatService (Baidu Mobile Stat SDK, not served):
 * records and sends nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void start(Context context) {
    }

    public static void setAuthorizedState(Context context, boolean authorized) {
    }
}
