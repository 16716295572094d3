package com.hyphenate.chat;

/**
 * 替身：环信 SDK 的 EMTextMessageBody（文字消息内容）。
 * Stand-in for Hyphenate's EMTextMessageBody.
 */
public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
