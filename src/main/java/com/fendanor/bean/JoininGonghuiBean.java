package com.fendanor.bean;

/**
 * 加入帮会的返回（Gson），与 AddOrDeleteFriendBean 同形：code 200 成功 500 失败
 */
public class JoininGonghuiBean extends AddOrDeleteFriendBean {
}
