/*
 * Gson record for one server opening; its time is the form Utils.getFu checks.
 */
package com.fendanor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏的开服信息
 */
public class StartFuBean {
    @SerializedName("server_name")
    public String qu;//区服名
    @SerializedName("start_time")
    public String time;//开服时间（秒）
}
