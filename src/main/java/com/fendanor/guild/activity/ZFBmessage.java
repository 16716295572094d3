/*
 * Starts an Alipay recharge through MCThirdPartyPay.aliPay and reports the outcome. pay builds a
 * GetPaidInfo from the price and the logged-in user's token. The SDK later calls zfbPayResult on
 * this object with a status string, which becomes a toast.
 */
package com.fendanor.guild.activity;

import android.app.Activity;

import com.fendanor.Tools.Utils;
import com.fendanor.bean.UserInfo;
import com.mc.developmentkit.bean.GetPaidInfo;
import com.mc.developmentkit.callback.AliPayListener;
import com.mc.developmentkit.pay.MCThirdPartyPay;

/**
 * 支付宝购买平台币：经开发包的 aliPay 下单，结果提示给用户
 */
public class ZFBmessage implements AliPayListener {
    private Activity activity;

    public ZFBmessage(Activity activity) {
        this.activity = activity;
    }

    //subject、body 为商品名和描述，price 为金额，account 为充值账号
    public void pay(String subject, String body, String price, String jinbi, String account) {
        UserInfo user = Utils.getLoginUser();
        // The order is signed with user.token, so with nobody logged in it only toasts and sends
        // nothing.
        if (user == null) {
            Utils.TS("请先登录~");
            return;
        }
        GetPaidInfo info = new GetPaidInfo();
        info.pay_amount = price;
        info.good_type = 1;
        info.user_sign = user.token;
        info.promote_id = "0";
        info.payType = "1";
        // Passes this object as the AliPayListener, so the result arrives in zfbPayResult.
        MCThirdPartyPay.getInstance().aliPay(activity, "https://app.host.example/app.php/Pay/recharge", info, this);
    }

    @Override
    public void zfbPayResult(String resultStatus) {
        //9000 为支付成功
        Utils.TS("9000".equals(resultStatus) ? "支付成功" : "支付失败 代码：" + resultStatus);
    }
}
