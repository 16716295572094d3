/*
 * Gson record shared by gift lists and per-game gift query rows.
 */
package com.fendanor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 礼包；礼包查询列表里一行是一个游戏（id 为游戏 id，num 为礼包种数）
 */
public class GiftInfo {
    @SerializedName("game_id")
    public int id;
    public int gift_id;
    public String icon;
    /**
     * alternate lets this field also take game_name when the rows are games rather than gifts.
     */
    @SerializedName(value = "giftbag_name", alternate = "game_name")
    public String giftbag_name;
    public String num;//剩余数量或礼包种数
    @SerializedName("desribe")
    public String jieshao;//介绍
}
