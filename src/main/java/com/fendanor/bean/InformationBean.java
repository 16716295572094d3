/*
 * Serializable article record, so screens can pass it in an Intent; the keys match the field
 * names.
 */
package com.fendanor.bean;

import java.io.Serializable;

/**
 * 资讯/公告/活动文章
 */
public class InformationBean implements Serializable {
    public int id;
    public String title;
    public String icon;
    public String url;//文章页地址
    public String create_time;//发布时间（秒）
}
