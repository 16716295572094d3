/*
 * Adapter for AppInfo rows drawn by KaiFuHolder. It records every holder it creates, so
 * download-state changes and install checks can be pushed to all of them. start() and delete() add
 * and remove it as a DownloadManager observer.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;

import com.fendanor.bean.AppInfo;
import com.fendanor.guild.base.BaseHolder;
import com.fendanor.guild.base.BaseListAdapter;
import com.fendanor.guild.holder.KaiFuHolder;
import com.fendanor.guild.manager.DownloadManager;
import com.fendanor.guild.manager.DownloadObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 开服表列表，监听下载状态刷新各行
 */
public class StartServerAdapter extends BaseListAdapter<AppInfo> implements DownloadObserver {
    private List<KaiFuHolder> mHolders = new LinkedList<>();

    public StartServerAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseHolder<AppInfo> newHolder() {
        // Holders are tracked when created rather than when shown. BaseListAdapter creates a
        // holder only for a null convertView, so each holder is added once.
        KaiFuHolder holder = new KaiFuHolder();
        mHolders.add(holder);
        return holder;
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
