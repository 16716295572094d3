/*
 * Gson response that holds only the status code and the message; other response types extend it to
 * share these two fields.
 */
package com.fendanor.bean;

/**
 * 加好友/删好友的返回（Gson），code 200 成功 500 失败
 */
public class AddOrDeleteFriendBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
