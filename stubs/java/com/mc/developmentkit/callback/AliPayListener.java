// 替身：开发包的支付宝结果回调。
// Stand-in for com.mc.developmentkit.callback.AliPayListener.
package com.mc.developmentkit.callback;

public interface AliPayListener {
    void zfbPayResult(String resultStatus);
}
