/*
 * One record serves both as a game listing parsed by Gson and as a download task kept by xUtils in
 * table appinfo, keyed by game id. qu and time have no Column, so they come only from JSON and are
 * never stored. features, discount, fanli, the download fields and btnStatus have no
 * SerializedName, so Gson would read them by their field names.
 */
package com.fendanor.bean;

import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 游戏，也是下载任务（存库，按游戏 id）
 */
@Table(name = "appinfo")
public class AppInfo {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "name")
    @SerializedName("game_name")
    public String name;
    @Column(name = "iconurl")
    @SerializedName("icon")
    public String iconurl;
    @Column(name = "size")
    @SerializedName("game_size")
    public String size;//如 "120M"
    @Column(name = "rating")
    @SerializedName("score")
    public float rating;//评分 0~5
    @Column(name = "features")
    public String features;//简介
    @Column(name = "DownNum")
    @SerializedName("down_num")
    public String DownNum;//下载人数
    @Column(name = "discount")
    public String discount;//折扣
    @Column(name = "fanli")
    public String fanli;//返利，如 "5.00"
    @Column(name = "packagename")
    @SerializedName("package_name")
    public String packagename;//包名，用于打开和判断安装
    @SerializedName("server_name")
    public String qu;//开服表：区服名
    @SerializedName("start_time")
    public String time;//开服表：开服时间（秒）

    //下载状态 0 未下载 1 等待 2 下载中 3 完成 4 出错 5 已安装 6 暂停
    @Column(name = "Status")
    public int btnStatus;
    /**
     * progress and zsize are both in bytes, so Utils.getSize can show them in M.
     */
    @Column(name = "progress")
    public long progress;//已下载字节
    @Column(name = "zsize")
    public long zsize;//总字节
    @Column(name = "spent")
    public String spent;//下载速度，如 "120kb/s"
    @Column(name = "url")
    public String url;//下载地址
}
