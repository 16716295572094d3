/*
 * Lists every AppInfo in its list through HomeGameHolder rows, with no row cap. It keeps no holder
 * references and registers for no download events. setList installs the list by reference and asks
 * for a redraw. getView reuses the holder from a recycled view's tag, or creates one when there is
 * no view to reuse.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.AppInfo;
import com.fendanor.guild.holder.HomeGameHolder;

import java.util.ArrayList;
import java.util.List;

public class MyGameListAdapter extends BaseAdapter {

    private final Activity con;
    /**
     * Shared by reference with the caller of setList, so the row count always follows its current
     * size; null makes getCount throw.
     */
    public List<AppInfo> list = new ArrayList<AppInfo>();

    public MyGameListAdapter(Activity con) {
        super();
        this.con = con;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeGameHolder holder = null;
        if (convertView == null) {
            holder = new HomeGameHolder();
        } else {
            // A recycled view whose tag isn't a HomeGameHolder would throw ClassCastException
            // here.
            holder = (HomeGameHolder) convertView.getTag();
        }
        AppInfo data = list.get(position);
        holder.setData(data, position, con);
        return holder.getContentView();
    }

    public void setList(List<AppInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<AppInfo> getList() {
        return list;
    }

}
