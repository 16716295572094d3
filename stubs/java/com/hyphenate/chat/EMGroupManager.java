package com.hyphenate.chat;

/**
 * 替身：环信 SDK 的 EMGroupManager。群组信息在云端，本机没有；调用方不用 getGroup 的结果。
 * Stand-in for Hyphenate's EMGroupManager: group data lives in the cloud; the one caller ignores getGroup's result.
 */
public class EMGroupManager {
    public void getGroup(String groupId) {
    }
}
