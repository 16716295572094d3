package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 替身：环信 SDK 的 EMMessageListener（收到消息的监听），只有调用到的 onMessageReceived。
 * Stand-in for Hyphenate's EMMessageListener, with only the method that is called.
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
