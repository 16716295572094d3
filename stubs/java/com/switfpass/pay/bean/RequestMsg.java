// 替身：威富通支付请求。
// Stand-in for com.switfpass.pay.bean.RequestMsg.
package com.switfpass.pay.bean;

public class RequestMsg {
    private String tokenId, appId, tradeType;

    public void setTokenId(String tokenId) { this.tokenId = tokenId; }

    public void setAppId(String appId) { this.appId = appId; }

    public void setTradeType(String tradeType) { this.tradeType = tradeType; }
}
