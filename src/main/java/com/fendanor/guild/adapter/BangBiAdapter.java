package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.BangbiBean;
import com.fendanor.guild.holder.BangBiHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定平台币记录列表
 */
public class BangBiAdapter extends BaseAdapter {
    private Activity activity;
    private List<BangbiBean> list = new ArrayList<>();

    public BangBiAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<BangbiBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
        BangBiHolder holder;
        if (convertView == null) {
            holder = new BangBiHolder();
        } else {
            holder = (BangBiHolder) convertView.getTag();
        }
        holder.setData(list.get(position), position, activity);
        return holder.getContentView();
    }
}
