/*
 * Base for list adapters. It holds a List and leaves row drawing to BaseHolder objects from
 * newHolder(), reusing a recycled row's holder from its view tag.
 */
package com.fendanor.guild.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 万能适配器：list 的每行由 newHolder() 给出的 BaseHolder 显示
 */
public abstract class BaseListAdapter<Data> extends BaseAdapter {
    protected final Activity activity;
    protected List<Data> list = new ArrayList<>();

    public BaseListAdapter(Activity activity) {
        this.activity = activity;
    }

    protected abstract BaseHolder<Data> newHolder();

    public void setList(List<Data> list) {
        // The list is kept, not copied, so later changes made by the caller show after the next
        // notifyDataSetChanged. A null list makes getCount throw.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<Data> getList() {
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
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Relies on each holder's content view carrying that holder as its tag, so a recycled
        // convertView gives back the holder that drew it.
        BaseHolder<Data> holder = convertView == null ? newHolder() : (BaseHolder<Data>) convertView.getTag();
        holder.setData(list.get(position), position, activity);
        return holder.getContentView();
    }
}
