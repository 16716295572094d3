/*
 * Shows at most three guild notices from the guild detail data via GonghuiGonggaoHolder rows.
 * getView reuses the holder in a recycled view's tag, or creates one when none is given. setList
 * replaces the list by reference without asking for a redraw.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.GonghuiDetailBean;
import com.fendanor.guild.holder.GonghuiGonggaoHolder;

import java.util.ArrayList;
import java.util.List;

public class GonghuiGonggaoAdapter extends BaseAdapter {
    private Activity activity;
    private List<GonghuiDetailBean.DataBeanX.NoticeBean> list=new ArrayList<>();
    public GonghuiGonggaoAdapter(Activity activity){
        this.activity=activity;
    }
    public List<GonghuiDetailBean.DataBeanX.NoticeBean> getList(){
        return list;
    }
    public void setList(List<GonghuiDetailBean.DataBeanX.NoticeBean> list){
        // Callers that change the list on a visible view must call notifyDataSetChanged
        // themselves, since nothing here does.
        this.list=list;
    }
    @Override
    public int getCount() {
        // Three rows at most: 6 notices give 3 and 1 notice gives 1. Later notices are never
        // bound.
        return list.size()<=3?list.size():3;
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
        GonghuiGonggaoHolder holder =null;
        if(convertView==null){
            holder = new GonghuiGonggaoHolder();
        }else{
            // The recycled view's tag must be a GonghuiGonggaoHolder or this cast throws.
            holder = (GonghuiGonggaoHolder) convertView.getTag();
        }

        holder.setData(list.get(position),position,activity);
        return holder.getContentView();
    }
}
