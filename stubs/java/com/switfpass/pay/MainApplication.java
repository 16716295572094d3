// 替身：威富通支付 SDK 的常量。
// Stand-in for com.switfpass.pay.MainApplication (constants).
package com.switfpass.pay;

public class MainApplication {
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
