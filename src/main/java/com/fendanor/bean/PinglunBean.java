/*
 * Plain Gson record for one comment; the keys match the field names.
 */
package com.fendanor.bean;

/**
 * 游戏评论
 */
public class PinglunBean {
    public String nickname;
    public String head_img;
    public String content;
    public String create_time;//时间（秒）
}
