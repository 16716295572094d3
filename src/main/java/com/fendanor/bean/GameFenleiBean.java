/*
 * Plain Gson record for a game category; the keys match the field names.
 */
package com.fendanor.bean;

/**
 * 游戏分类
 */
public class GameFenleiBean {
    public int id;
    public String name;
    public String icon;
    public int num;//游戏数
}
