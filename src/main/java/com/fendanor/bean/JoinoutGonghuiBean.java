package com.fendanor.bean;

/**
 * 退出帮会的返回（Gson），与 AddOrDeleteFriendBean 同形：code 200 成功 500 失败
 */
public class JoinoutGonghuiBean extends AddOrDeleteFriendBean {
}
