package com.hyphenate.easeui;

/**
 * 替身：EaseUI 的 EaseConstant（聊天页参数名和聊天类型）。
 * Stand-in for EaseUI's EaseConstant.
 */
public class EaseConstant {
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
}
