/*
 * Serializable, so it can be put in an Intent or Bundle; Gson fills shiqu from the JSON key area.
 */
package com.fendanor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressBean implements Serializable {
    public int id;
    public String name;//收货人
    public String phone;
    @SerializedName("area")
    public String shiqu;//省市区
    public String address;//详细地址
}
