/*
 * List adapter for shop items that keeps its own copy of each list it is given and draws every new
 * row with a ShopHolder.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;

import com.fendanor.bean.ShopBean;
import com.fendanor.guild.base.BaseHolder;
import com.fendanor.guild.base.BaseListAdapter;
import com.fendanor.guild.holder.ShopHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城商品，每格一个 ShopHolder
 */
public class ShopAdapter extends BaseListAdapter<ShopBean> {

    public ShopAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseHolder<ShopBean> newHolder() {
        return new ShopHolder();
    }

    //存一份副本：ShopFragment 刷新时先清空它自己的列表，回复到了才再 setList
    @Override
    public void setList(List<ShopBean> list) {
        super.setList(new ArrayList<>(list));
    }

    /**
     * The cast holds because setList always stores an ArrayList and the base class also starts
     * with one.
     */
    @Override
    public ArrayList<ShopBean> getList() {
        return (ArrayList<ShopBean>) list;
    }
}
