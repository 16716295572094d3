/*
 * Gson and xUtils record for the signed-in user, stored in table userinfo and read back by
 * Utils.getLoginUser. The id must be set before saving because autoGen is off. head_img and point
 * map to tou and jifen.
 */
package com.fendanor.bean;

import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 登录用户，库里只存一行，退出登录时删除
 */
@Table(name = "userinfo")
public class UserInfo {
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "account")
    public String account;//手机号
    @Column(name = "token")
    public String token;
    @Column(name = "nickname")
    public String nickname;
    @Column(name = "sex")
    public int sex;//0 男 1 女
    @Column(name = "tou")
    @SerializedName("head_img")
    public String tou;//头像
    @Column(name = "age_status")
    public int age_status;//实名认证 0 未审核 1 未通过 2 已认证 3 未成年
    @Column(name = "jifen")
    @SerializedName("point")
    public String jifen;//积分
}
