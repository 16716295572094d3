package com.hyphenate.easeui.widget.chatrow;

/**
 * 替身：EaseUI 的 EaseCustomChatRowProvider。替身聊天页只有文字行，不用自定义行。
 * Stand-in for EaseUI's EaseCustomChatRowProvider: a type only; the stand-in chat screen has text rows alone.
 */
public interface EaseCustomChatRowProvider {
}
