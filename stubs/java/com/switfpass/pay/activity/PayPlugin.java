// 替身：威富通支付入口。计费替身：没有支付通道、也没有回调，不会付款。
// Billing stand-in for com.switfpass.pay.activity.PayPlugin: no channel, no callback, nothing is paid.
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
    }
}
