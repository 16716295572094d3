package com.fendanor.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 设置的三个开关，存库 id 为 1；1 开 0 关
 */
@Table(name = "settinginfo")
public class SettingInfo {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "tan")
    public int tan;//下载完自动安装
    @Column(name = "del")
    public int delete;//安装后删除安装包
    @Column(name = "wlti")
    public int wlti;//网络提醒（非 WiFi）
}
