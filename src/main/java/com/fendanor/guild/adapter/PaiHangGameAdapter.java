package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.AppInfo;
import com.fendanor.guild.holder.HomeGameHolder;
import com.fendanor.guild.manager.DownloadManager;
import com.fendanor.guild.manager.DownloadObserver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 排行列表，前三名在头部显示，这里从第四名开始
 */
public class PaiHangGameAdapter extends BaseAdapter implements DownloadObserver {
    private Activity activity;
    private List<AppInfo> list = new ArrayList<>();
    private List<HomeGameHolder> mHolders = new LinkedList<>();

    public PaiHangGameAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(ArrayList<AppInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<AppInfo> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return Math.max(0, list.size() - 3);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position + 3);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeGameHolder holder;
        if (convertView == null) {
            holder = new HomeGameHolder();
            mHolders.add(holder);
        } else {
            holder = (HomeGameHolder) convertView.getTag();
        }
        holder.setData(list.get(position + 3), position, activity);
        return holder.getContentView();
    }

    @Override
    public void onDownloadStateChanged(DownloadManager manager, AppInfo appInfo) {
        for (HomeGameHolder holder : mHolders) {
            holder.Refresh(appInfo);
        }
    }

    public void start() {
        DownloadManager.getInstance().addObserver(this);
    }

    public void delete() {
        DownloadManager.getInstance().deleteObserver(this);
    }
}
