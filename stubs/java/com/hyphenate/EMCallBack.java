package com.hyphenate;

/**
 * 替身：环信 SDK 的 EMCallBack（操作结果回调）。
 * Stand-in for Hyphenate's EMCallBack.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
