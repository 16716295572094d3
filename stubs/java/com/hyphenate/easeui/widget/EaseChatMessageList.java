package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：EaseUI 的 EaseChatMessageList，一个列出会话消息的 ListView，行用代码搭建。
 * Stand-in for EaseUI's EaseChatMessageList: a ListView of the conversation's messages. Each row holds
 * the avatar (a TextView with the sender's nickname, android.R.id.icon), the bubble (android.R.id.text1)
 * and, for a failed message, a resend mark "!" (android.R.id.button3).
 */
public class EaseChatMessageList extends ListView {
    public interface MessageListItemClickListener {
        void onResendClick(EMMessage message);

        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private String toChatUsername;
    private List<EMMessage> messages = new ArrayList<>();
    private MessageListItemClickListener itemClickListener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new row on every call and ignores convertView, unlike EaseUI's message
            // adapter, which reuses rows it gets back.
            final EMMessage m = messages.get(position);
            Context c = parent.getContext();
            LinearLayout row = new LinearLayout(c);
            TextView avatar = new TextView(c);
            avatar.setId(android.R.id.icon);
            avatar.setText(m.getStringAttribute("username", m.getFrom()));
            avatar.setOnClickListener(v -> itemClickListener.onUserAvatarClick(m.getFrom()));
            avatar.setOnLongClickListener(v -> {
                itemClickListener.onUserAvatarLongClick(m.getFrom());
                return true;
            });
            TextView bubble = new TextView(c);
            bubble.setId(android.R.id.text1);
            bubble.setText(m.getBody().getMessage());
            // The boolean from onBubbleClick is dropped and no listener is null-checked, whereas
            // EaseUI's rows skip a missing listener and fall back to their own bubble handling
            // when onBubbleClick returns false.
            bubble.setOnClickListener(v -> itemClickListener.onBubbleClick(m));
            bubble.setOnLongClickListener(v -> {
                itemClickListener.onBubbleLongClick(m);
                return true;
            });
            row.addView(avatar);
            row.addView(bubble);
            if (m.status() == EMMessage.Status.FAIL) {
                TextView resend = new TextView(c);
                resend.setId(android.R.id.button3);
                resend.setText("!");
                resend.setOnClickListener(v -> itemClickListener.onResendClick(m));
                row.addView(resend);
            }
            return row;
        }
    };

    public EaseChatMessageList(Context context) {
        super(context);
    }

    /** 显示与 toChatUsername（好友账号或群 id）的会话 */
    public void init(String toChatUsername) {
        this.toChatUsername = toChatUsername;
        setAdapter(adapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    /** 从本机重新读取消息 */
    public void refresh() {
        messages = EMClient.getInstance().chatManager().getConversation(toChatUsername).getAllMessages();
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        setSelection(messages.size() - 1);
    }
}
