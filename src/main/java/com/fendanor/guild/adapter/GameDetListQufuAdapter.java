/*
 * Feeds a list view with StartFuBean rows bound through GameDetQufuHolder. setList stores the
 * caller's list by reference and asks for a redraw. getView reuses the holder kept in a recycled
 * view's tag, or builds a new holder for a fresh row.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.StartFuBean;
import com.fendanor.guild.holder.GameDetQufuHolder;

import java.util.ArrayList;
import java.util.List;

public class GameDetListQufuAdapter extends BaseAdapter {
    private final Activity con;
    /**
     * Shared by reference with whoever called setList; the row count is always its full size, and
     * a null value makes getCount throw.
     */
    public List<StartFuBean> list = new ArrayList<StartFuBean>();

    public GameDetListQufuAdapter(Activity con) {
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
        GameDetQufuHolder holder = null;
        if (convertView == null) {
            holder = new GameDetQufuHolder();
        } else {
            // A recycled view whose tag isn't a GameDetQufuHolder would throw ClassCastException
            // here.
            holder = (GameDetQufuHolder) convertView.getTag();
        }
        StartFuBean data = list.get(position);
        holder.setData(data, position, con);
        return holder.getContentView();
    }

    public void setList(List<StartFuBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<StartFuBean> getList() {
        return list;
    }

}
