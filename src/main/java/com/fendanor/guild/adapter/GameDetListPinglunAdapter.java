/*
 * Feeds a list view with PinglunBean rows. setList installs a list by reference and requests a
 * redraw. getView binds each row through a PinglunHolder: it creates a new one when there is no
 * view to reuse, or takes it from the recycled view's tag otherwise.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.PinglunBean;
import com.fendanor.guild.holder.PinglunHolder;

import java.util.ArrayList;
import java.util.List;

public class GameDetListPinglunAdapter extends BaseAdapter {

    private final Activity con;
    /**
     * Public and replaced by reference, so the adapter shows whatever the caller's list holds at
     * redraw time; assigning null makes getCount throw.
     */
    public List<PinglunBean> list = new ArrayList<PinglunBean>();

    public GameDetListPinglunAdapter(Activity con) {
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
        PinglunHolder holder = null;
        if (convertView == null) {
            holder = new PinglunHolder();
        } else {
            // Relies on the recycled view's tag being a PinglunHolder, otherwise the cast fails.
            holder = (PinglunHolder) convertView.getTag();
        }
        PinglunBean data = list.get(position);
        holder.setData(data, position, con);
        return holder.getContentView();
    }

    public void setList(List<PinglunBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<PinglunBean> getList() {
        return list;
    }

}
