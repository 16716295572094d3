/*
 * Shows at most five guild games through GonghuiGameHolder rows. setList stores the given list by
 * reference and requests a redraw. getCount trims the row count. getView binds each visible
 * position, reusing the holder kept in the recycled view's tag.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.GonghuiDetailBean;
import com.fendanor.guild.holder.GonghuiGameHolder;

import java.util.ArrayList;
import java.util.List;

public class GonghuiGameAdapter extends BaseAdapter {
    private Activity activity;
    private List<GonghuiDetailBean.DataBeanX.GameBean> list = new ArrayList<>();


    public GonghuiGameAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<GonghuiDetailBean.DataBeanX.GameBean> list) {

        // Stored, not copied, so edits to the caller's list appear on the next redraw; a null list
        // would make getCount throw.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<GonghuiDetailBean.DataBeanX.GameBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // Five rows at most: 7 games yield 5 rows and 4 games yield 4. getItem and getView only
        // see positions under this count.
        return list.size() <= 5 ? list.size() : 5;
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
        GonghuiGameHolder holder = null;
        if (convertView == null) {
            holder = new GonghuiGameHolder();
        } else {
            // Depends on the recycled view's tag being a GonghuiGameHolder; anything else throws
            // ClassCastException.
            holder = (GonghuiGameHolder) convertView.getTag();
        }

        holder.setData(list.get(position), position, activity);
        return holder.getContentView();
    }
}
