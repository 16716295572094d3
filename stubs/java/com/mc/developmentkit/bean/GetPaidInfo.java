// 替身：开发包的支付下单信息。
// Stand-in for com.mc.developmentkit.bean.GetPaidInfo.
package com.mc.developmentkit.bean;

public class GetPaidInfo {
    public String pay_amount;//金额
    public int good_type;//1 平台币 2 游戏折扣充值
    public String user_sign;//用户 token
    public String promote_id;
    public String payType;//1 支付宝 2 微信
    public String game_id;
}
