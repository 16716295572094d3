package com.hyphenate.chat;

/**
 * 替身：环信 SDK 的 EMGroupManager。群组信息在云端，本机只认得有群聊记录的群。
 * Stand-in for Hyphenate's EMGroupManager: a group is known here once this device has a group chat with it.
 */
public class EMGroupManager {
    public EMGroup getGroup(String groupId) {
        EMMessage last = EMClient.getInstance().chatManager().getConversation(groupId).getLastMessage();
        return last != null && last.getChatType() == EMMessage.ChatType.GroupChat ? new EMGroup(groupId) : null;
    }
}
