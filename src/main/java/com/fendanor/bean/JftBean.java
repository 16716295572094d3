/*
 * Gson target for the payment parameters returned when a top-up order is placed. Every field is a
 * string read by its own name with no conversion, and a missing key leaves its getter returning
 * null.
 */
package com.fendanor.bean;

/**
 * 充值下单返回的支付参数（Gson）
 */
public class JftBean {
    private String appid, key, vector, com_key, partner, out_trade_no, pay_amount, returnurl, notifyurl, ordertime;

    public String getAppid() {
        return appid;
    }

    public String getKey() {
        return key;
    }

    public String getVector() {
        return vector;
    }

    public String getCom_key() {
        return com_key;
    }

    public String getPartner() {
        return partner;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getReturnurl() {
        return returnurl;
    }

    public String getNotifyurl() {
        return notifyurl;
    }

    public String getOrdertime() {
        return ordertime;
    }
}
