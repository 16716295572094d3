/*
 * Plain Gson record for one game's bound-coin balance; the field names match the JSON keys.
 */
package com.fendanor.bean;

/**
 * 绑定平台币记录：某游戏的绑币余额
 */
public class BangbiBean {
    public String game_name;
    public String bind_balance;
}
