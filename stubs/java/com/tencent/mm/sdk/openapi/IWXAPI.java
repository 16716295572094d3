// 替身：旧版微信 SDK 接口。计费替身。
// Stand-in for com.tencent.mm.sdk.openapi.IWXAPI (old WeChat SDK; billing stand-in).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
