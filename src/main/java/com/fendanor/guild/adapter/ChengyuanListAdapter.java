package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.GonghuiDetailBean;
import com.fendanor.guild.holder.ChengyuanListHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 公会全部成员
 */
public class ChengyuanListAdapter extends BaseAdapter {
    private Activity activity;
    private List<GonghuiDetailBean.DataBeanX.UserBean.DataBean> list = new ArrayList<>();

    public ChengyuanListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<GonghuiDetailBean.DataBeanX.UserBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<GonghuiDetailBean.DataBeanX.UserBean.DataBean> getList() {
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
        ChengyuanListHolder holder;
        if (convertView == null) {
            holder = new ChengyuanListHolder();
        } else {
            holder = (ChengyuanListHolder) convertView.getTag();
        }
        holder.setData(list.get(position), position, activity);
        return holder.getContentView();
    }
}
