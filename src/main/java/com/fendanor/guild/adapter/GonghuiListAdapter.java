package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.GonghuiListBean;
import com.fendanor.guild.holder.GonghuiListHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的公会列表
 */
public class GonghuiListAdapter extends BaseAdapter {
    private Activity activity;
    private List<GonghuiListBean.DataBean> list = new ArrayList<>();

    public GonghuiListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setlist(List<GonghuiListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<GonghuiListBean.DataBean> getList() {
        return list;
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
        GonghuiListHolder holder;
        if (convertView == null) {
            holder = new GonghuiListHolder();
        } else {
            holder = (GonghuiListHolder) convertView.getTag();
        }
        holder.setData(list.get(position), position, activity);
        return holder.getContentView();
    }
}
