/*
 * Gson record for a points-shop item; the JSON key price fills jifen.
 */
package com.fendanor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 积分商城商品
 */
public class ShopBean {
    public int id;
    public String name;
    public String icon;
    @SerializedName("price")
    public String jifen;//所需积分
}
