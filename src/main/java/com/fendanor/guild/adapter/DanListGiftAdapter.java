package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.GiftInfo;
import com.fendanor.guild.holder.DanGiftHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个游戏的礼包列表，一行一个
 */
public class DanListGiftAdapter extends BaseAdapter {

    private final Activity con;
    private List<GiftInfo> list = new ArrayList<>();

    public DanListGiftAdapter(Activity con) {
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
        DanGiftHolder holder = convertView == null ? new DanGiftHolder() : (DanGiftHolder) convertView.getTag();
        holder.setData(list.get(position), position, con);
        return holder.getContentView();
    }

    public void setList(List<GiftInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<GiftInfo> getList() {
        return list;
    }
}
