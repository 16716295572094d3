/*
 * Receives each saved status or progress change of a game's download, together with the manager
 * that sent it.
 */
package com.fendanor.guild.manager;

import com.fendanor.bean.AppInfo;

/**
 * 下载状态变化的监听（主线程回调）
 */
public interface DownloadObserver {
    void onDownloadStateChanged(DownloadManager manager, AppInfo appInfo);
}
