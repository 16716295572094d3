package com.hyphenate.chat;

import java.util.List;

/**
 * 替身：环信 SDK 的 EMConversation，消息从本机数据库读取。
 * Stand-in for Hyphenate's EMConversation: messages are read from this device's store.
 */
public class EMConversation {
    private final String id;

    EMConversation(String id) {
        this.id = id;
    }

    /** 会话 id：单聊为对方账号，群聊为群 id */
    public String conversationId() {
        return id;
    }

    /** 全部消息，按时间从早到晚 */
    public List<EMMessage> getAllMessages() {
        return EMClient.getInstance().chatManager().load(id, false);
    }

    /** 最后一条消息，没有则为 null */
    public EMMessage getLastMessage() {
        List<EMMessage> l = EMClient.getInstance().chatManager().load(id, true);
        return l.isEmpty() ? null : l.get(0);
    }
}
