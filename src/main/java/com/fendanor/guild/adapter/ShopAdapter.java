package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.ShopBean;
import com.fendanor.guild.holder.ShopHolder;

import java.util.ArrayList;

/**
 * 积分商城商品，每格一个 ShopHolder
 */
public class ShopAdapter extends BaseAdapter {

    private final Activity con;
    private ArrayList<ShopBean> list = new ArrayList<ShopBean>();

    public ShopAdapter(Activity con) {
        super();
        this.con = con;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopHolder holder;
        if (convertView == null) {
            holder = new ShopHolder();
        } else {
            holder = (ShopHolder) convertView.getTag();
        }
        holder.setData(list.get(position), position, con);
        return holder.getContentView();
    }

    //存一份副本：ShopFragment 刷新时先清空它自己的列表，回复到了才再 setList
    public void setList(ArrayList<ShopBean> list) {
        this.list = new ArrayList<ShopBean>(list);
        notifyDataSetChanged();
    }

    public ArrayList<ShopBean> getList() {
        return list;
    }
}
