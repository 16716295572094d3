package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fendanor.bean.AppInfo;
import com.fendanor.guild.holder.HomeGameHolder;
import com.fendanor.guild.manager.DownloadManager;
import com.fendanor.guild.manager.DownloadObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 排行列表，前三名在头部显示，这里从第四名开始；监听下载状态刷新各行
 */
public class PaiHangGameAdapter extends MyGameListAdapter implements DownloadObserver {
    private List<HomeGameHolder> mHolders = new LinkedList<>();

    public PaiHangGameAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getCount() {
        return Math.max(0, super.getCount() - 3);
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
        View view = super.getView(position + 3, convertView, parent);
        if (convertView == null) {
            mHolders.add((HomeGameHolder) view.getTag());
        }
        return view;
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
