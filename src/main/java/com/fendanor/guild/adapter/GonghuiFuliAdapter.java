/*
 * Shows at most three welfare entries from the guild detail data, each bound through a
 * GonghuiFuliHolder. getView reuses the holder stored in a recycled view's tag or creates one for
 * a fresh row. setList only stores the reference.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.GonghuiDetailBean;
import com.fendanor.guild.holder.GonghuiFuliHolder;

import java.util.ArrayList;
import java.util.List;

public class GonghuiFuliAdapter extends BaseAdapter {
    private Activity activity;
    private List<GonghuiDetailBean.DataBeanX.WelfareBean>  list=new ArrayList<>();
    public GonghuiFuliAdapter(Activity activity){
        this.activity=activity;
    }
    public void setList(List<GonghuiDetailBean.DataBeanX.WelfareBean>  list){
        // No redraw is requested here, so a caller replacing the list while it is on screen must
        // call notifyDataSetChanged itself.
        this.list=list;
    }
    public List<GonghuiDetailBean.DataBeanX.WelfareBean> getList(){
        return list;
    }
    @Override
    public int getCount() {
        // At most three rows: 5 entries give 3, 2 entries give 2, and none gives 0.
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
        GonghuiFuliHolder holder =null;
        if(convertView==null){
            holder = new GonghuiFuliHolder();
        }else{
            // A recycled view must carry a GonghuiFuliHolder as tag, or the cast throws.
            holder = (GonghuiFuliHolder) convertView.getTag();
        }

        holder.setData(list.get(position),position,activity);
        return holder.getContentView();
    }

}
