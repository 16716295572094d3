package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.GameFenleiBean;
import com.fendanor.guild.holder.GameFenHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分类列表
 */
public class ClassificationAdapter extends BaseAdapter {
    private Activity activity;
    private List<GameFenleiBean> list = new ArrayList<>();

    public ClassificationAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<GameFenleiBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<GameFenleiBean> getList() {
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
        GameFenHolder holder;
        if (convertView == null) {
            holder = new GameFenHolder();
        } else {
            holder = (GameFenHolder) convertView.getTag();
        }
        holder.setData(list.get(position), position, activity);
        return holder.getContentView();
    }
}
