/*
 * Plain Gson record; point is kept as the text that was sent.
 */
package com.fendanor.bean;

/**
 * 积分获取/使用记录
 */
public class JiFenBean {
    public String name;//获取方式或兑换的商品
    public String point;
    public String create_time;//时间（秒）
}
