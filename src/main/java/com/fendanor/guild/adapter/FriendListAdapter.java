package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.FriendListBean;
import com.fendanor.guild.holder.FriendListHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表
 */
public class FriendListAdapter extends BaseAdapter {
    private Activity activity;
    private List<FriendListBean.DataBeanX.DataBean> list = new ArrayList<>();

    public FriendListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<FriendListBean.DataBeanX.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<FriendListBean.DataBeanX.DataBean> getList() {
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
        FriendListHolder holder;
        if (convertView == null) {
            holder = new FriendListHolder();
        } else {
            holder = (FriendListHolder) convertView.getTag();
        }
        holder.setData(list.get(position), position, activity);
        return holder.getContentView();
    }
}
