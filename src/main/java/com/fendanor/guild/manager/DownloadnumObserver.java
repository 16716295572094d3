/*
 * Receives the number of waiting or running downloads each time that number may have changed.
 */
package com.fendanor.guild.manager;

/**
 * 进行中（等待、下载中）任务数变化的监听（主线程回调）
 */
public interface DownloadnumObserver {
    void onDownloadnumChanged(int num);
}
