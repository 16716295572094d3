package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.InformationBean;
import com.fendanor.guild.holder.InformationHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表
 */
public class InformationListAdapter extends BaseAdapter {

    private final Activity con;
    private List<InformationBean> list = new ArrayList<>();

    public InformationListAdapter(Activity con) {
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
        InformationHolder holder;
        if (convertView == null) {
            holder = new InformationHolder();
        } else {
            holder = (InformationHolder) convertView.getTag();
        }
        holder.setData(list.get(position), position, con);
        return holder.getContentView();
    }

    public void setList(List<InformationBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<InformationBean> getList() {
        return list;
    }
}
