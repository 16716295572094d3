package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.AppInfo;
import com.fendanor.guild.holder.KaiFuHolder;
import com.fendanor.guild.manager.DownloadManager;
import com.fendanor.guild.manager.DownloadObserver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 开服表列表，监听下载状态刷新各行
 */
public class StartServerAdapter extends BaseAdapter implements DownloadObserver {
    private Activity activity;
    private List<AppInfo> list = new ArrayList<>();
    private List<KaiFuHolder> mHolders = new LinkedList<>();

    public StartServerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(ArrayList<AppInfo> list) {
        this.list = list;
        notifyDataSetChanged();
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
        KaiFuHolder holder;
        if (convertView == null) {
            holder = new KaiFuHolder();
            mHolders.add(holder);
        } else {
            holder = (KaiFuHolder) convertView.getTag();
        }
        holder.setData(list.get(position), position, activity);
        return holder.getContentView();
    }

    @Override
    public void onDownloadStateChanged(DownloadManager manager, AppInfo appInfo) {
        for (KaiFuHolder holder : mHolders) {
            holder.Refresh(appInfo);
        }
    }

    public void start() {
        DownloadManager.getInstance().addObserver(this);
    }

    public void delete() {
        DownloadManager.getInstance().deleteObserver(this);
    }

    //检查各行的安装状态
    public void State() {
        for (KaiFuHolder holder : mHolders) {
            holder.an();
        }
    }
}
