package com.hyphenate;

/**
 * 替身：环信 SDK 的 EMConnectionListener（连接状态监听）。
 * Stand-in for Hyphenate's EMConnectionListener.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
