// 替身：竣付通支付 SDK。计费替身，没有支付通道，下单一律经 onPayException 回答未支付。
// Billing stand-in for the jft pay SDK sdk.pay.PayUtil: always answers unpaid via onPayException.
package sdk.pay;

import android.content.Context;

import sdk.pay.listener.PayUtilCallBack;
import sdk.pay.model.TokenParam;

public class PayUtil {

    private final PayUtilCallBack callBack;

    public PayUtil(Context context, String appId, String key, String vector, String systemName,
                   PayUtilCallBack callBack, boolean debug) {
        this.callBack = callBack;
    }

    //取支付令牌：拿不到，回答该订单未支付
    public void getToken(TokenParam param, int payType) {
        callBack.onPayException(param.getP2_order());
    }
}
