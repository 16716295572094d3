/*
 * Gson record for one points-shop item; price, stock, content and type fill the renamed fields.
 */
package com.fendanor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 积分商城商品详情
 */
public class ShopDetBean {
    public String name;
    public String icon;
    @SerializedName("price")
    public String jifen;//所需积分
    @SerializedName("stock")
    public String shuliang;//库存
    @SerializedName("content")
    public String xiangqing;//详情
    @SerializedName("type")
    public int xushi;//1 实物 2 虚拟
}
