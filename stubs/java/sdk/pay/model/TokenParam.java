// 替身：竣付通支付 SDK 的下单参数。
// Stand-in for the jft pay SDK order parameters sdk.pay.model.TokenParam.
package sdk.pay.model;

public class TokenParam {
    private String p1_usercode, p2_order, p3_money, p4_returnurl, p5_notifyurl, p6_ordertime, p7_sign;

    public void setP1_usercode(String p1_usercode) { this.p1_usercode = p1_usercode; }

    public void setP2_order(String p2_order) { this.p2_order = p2_order; }

    public String getP2_order() { return p2_order; }

    public void setP3_money(String p3_money) { this.p3_money = p3_money; }

    public void setP4_returnurl(String p4_returnurl) { this.p4_returnurl = p4_returnurl; }

    public void setP5_notifyurl(String p5_notifyurl) { this.p5_notifyurl = p5_notifyurl; }

    public void setP6_ordertime(String p6_ordertime) { this.p6_ordertime = p6_ordertime; }

    public void setP7_sign(String p7_sign) { this.p7_sign = p7_sign; }
}
