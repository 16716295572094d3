/*
 * Adds download-state updates to MyGameListAdapter's rows. The HomeGameHolder of every row view it
 * returns is remembered, and each DownloadManager state change is passed to all remembered
 * holders. Updates arrive only between start() and delete().
 */
package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fendanor.bean.AppInfo;
import com.fendanor.guild.holder.HomeGameHolder;
import com.fendanor.guild.manager.DownloadManager;
import com.fendanor.guild.manager.DownloadObserver;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 下载管理列表：全部下载任务（MyGameListAdapter），并监听下载状态刷新各行
 */
public class DownLoadListAdapter extends MyGameListAdapter implements DownloadObserver {
    /**
     * A set, so repeated getView calls for a reused row do not add its holder twice. This relies
     * on super.getView putting a HomeGameHolder in the view's tag.
     */
    private Set<HomeGameHolder> mHolders = new LinkedHashSet<>();

    public DownLoadListAdapter(Activity con) {
        super(con);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        mHolders.add((HomeGameHolder) view.getTag());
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
