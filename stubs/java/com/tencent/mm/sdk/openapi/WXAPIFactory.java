// 替身：旧版微信 SDK 工厂。没有微信客户端：注册、发请求都不成功，不会付款。
// Billing stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory: no WeChat client, nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
