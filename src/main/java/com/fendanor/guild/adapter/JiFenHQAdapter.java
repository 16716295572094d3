/*
 * Feeds a list view with JiFenBean rows bound through JiFenHQHandler. setList installs the
 * caller's list by reference and requests a redraw. getView reuses the handler stored in the
 * recycled view's tag, or creates one when there is no view to reuse.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.JiFenBean;
import com.fendanor.guild.holder.JiFenHQHandler;

import java.util.ArrayList;
import java.util.List;

public class JiFenHQAdapter extends BaseAdapter {

    private final Activity con;
    /**
     * Public and replaced by reference, so the rows reflect the caller's list at each redraw; a
     * null value makes getCount throw.
     */
    public List<JiFenBean> list = new ArrayList<JiFenBean>();

    public JiFenHQAdapter(Activity con) {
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
        JiFenHQHandler holder = null;
        if (convertView == null) {
            holder = new JiFenHQHandler();
        } else {
            // A recycled view must carry a JiFenHQHandler as tag, otherwise ClassCastException.
            holder = (JiFenHQHandler) convertView.getTag();
        }
        JiFenBean data = list.get(position);
        holder.setData(data, position, con);
        return holder.getContentView();
    }

    public void setList(List<JiFenBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<JiFenBean> getList() {
        return list;
    }

}
