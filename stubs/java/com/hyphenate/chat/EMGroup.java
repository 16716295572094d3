package com.hyphenate.chat;

/**
 * 替身：环信 SDK 的 EMGroup（群组），只有群 id。
 * Stand-in for Hyphenate's EMGroup: the group id only.
 */
public class EMGroup {
    private final String groupId;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
