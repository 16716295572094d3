// 替身：开发包的第三方支付。计费替身，没有商户密钥，永远回答未支付。
// Billing stand-in for com.mc.developmentkit.pay.MCThirdPartyPay: always answers unpaid.
package com.mc.developmentkit.pay;

import android.app.Activity;

import com.mc.developmentkit.bean.GetPaidInfo;
import com.mc.developmentkit.callback.AliPayListener;

public class MCThirdPartyPay {

    //支付宝"订单支付失败"的结果码
    public static final String UNPAID = "4000";

    private static final MCThirdPartyPay instance = new MCThirdPartyPay();

    public static MCThirdPartyPay getInstance() {
        return instance;
    }

    public void aliPay(Activity activity, String url, GetPaidInfo info, AliPayListener listener) {
        // Calls back at once with the unpaid code; no Alipay payment is started.
        listener.zfbPayResult(UNPAID);
    }

    //没有回调可用，不发起任何付款
    public void wx2wftPay(Activity activity, String url, GetPaidInfo info, String wxAppId) {
    }
}
