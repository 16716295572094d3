/*
 * Serializable share payload; logo_url and share_url are the JSON keys for the two camel-case
 * fields.
 */
package com.fendanor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareInfo implements Serializable {
    @SerializedName("logo_url")
    public String logoUrl;
    @SerializedName("share_url")
    public String shareUrl;
    public String text;
    public String title;
}
