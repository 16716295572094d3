// 替身：旧版微信 SDK 的支付请求。
// Stand-in for com.tencent.mm.sdk.modelpay.PayReq (old WeChat SDK).
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign;
}
