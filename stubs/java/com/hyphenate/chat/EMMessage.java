package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 替身：环信 SDK 的 EMMessage，只有文字消息和扩展属性。
 * Stand-in for Hyphenate's EMMessage: text messages with extension attributes.
 */
public class EMMessage {
    public enum ChatType {Chat, GroupChat}

    /**
     * The SDK's Status also has CREATE and INPROGRESS, and new messages start at CREATE. Here
     * status stays null until sendMessage.
     */
    public enum Status {SUCCESS, FAIL}

    String msgId = UUID.randomUUID().toString();
    String from;
    String to;
    long msgTime = System.currentTimeMillis();
    ChatType chatType = ChatType.Chat;
    Status status;
    EMTextMessageBody body;
    Map<String, Object> attributes = new HashMap<>();

    /** 发给 username（好友账号或群 id）的文字消息 */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage m = new EMMessage();
        m.body = new EMTextMessageBody(content);
        m.to = username;
        return m;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = attributes.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public Status status() {
        return status;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
