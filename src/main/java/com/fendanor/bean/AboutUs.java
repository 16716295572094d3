/*
 * Maps the about/version response through Gson and stores it with xUtils in table aboutus. The id
 * must be set by hand because autoGen is off. Each SerializedName gives the JSON key, and each
 * Column gives the database column.
 */
package com.fendanor.bean;

import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 关于我们/版本信息，存库 id 为 2
 */
@Table(name = "aboutus")
public class AboutUs {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "version_hao")
    @SerializedName("version")
    public String version_hao;//版本号，如 "1.0.1"
    @Column(name = "versionUrl")
    @SerializedName("version_url")
    public String versionUrl;//新版本 apk 地址
    @Column(name = "iconUrl")
    @SerializedName("icon")
    public String iconUrl;
    @Column(name = "guanwang")
    @SerializedName("website")
    public String guanwang;//官网
    @Column(name = "appname")
    @SerializedName("app_name")
    public String appname;
    @Column(name = "kefuQQ")
    @SerializedName("kefu_qq")
    public String kefuQQ;//客服 QQ
}
