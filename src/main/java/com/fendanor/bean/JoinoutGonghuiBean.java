package com.fendanor.bean;

/**
 * 退出帮会的返回（Gson），code 200 成功 500 失败
 */
public class JoinoutGonghuiBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
