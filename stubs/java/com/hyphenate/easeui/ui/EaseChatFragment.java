package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * 替身：EaseUI 的 EaseChatFragment（聊天页），界面用代码搭建：标题栏、消息列表、输入框和发送键。
 * Stand-in for EaseUI's EaseChatFragment, built in code (no library resources). Arguments: EXTRA_USER_ID,
 * EXTRA_CHAT_TYPE. Views, also as public fields: titleView (android.R.id.title), detailsButton
 * (android.R.id.button2, group chats only), messageList (android.R.id.list), inputText (android.R.id.edit),
 * sendButton (android.R.id.button1).
 */
public class EaseChatFragment extends Fragment {
    protected int chatType;
    protected String toChatUsername;
    public EaseChatMessageList messageList;
    protected EMMessage contextMenuMessage;
    protected EaseChatFragmentHelper chatFragmentHelper;

    public TextView titleView;
    public Button detailsButton;
    public EditText inputText;
    public Button sendButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(c);
        titleView = new TextView(c);
        titleView.setId(android.R.id.title);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        detailsButton = new Button(c);
        detailsButton.setId(android.R.id.button2);
        detailsButton.setText("详情");
        bar.addView(detailsButton);
        root.addView(bar);
        messageList = new EaseChatMessageList(c);
        messageList.setId(android.R.id.list);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(c);
        inputText = new EditText(c);
        inputText.setId(android.R.id.edit);
        input.addView(inputText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(c);
        sendButton.setId(android.R.id.button1);
        sendButton.setText("发送");
        input.addView(sendButton);
        root.addView(input);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        initView();
        setUpView();
    }

    protected void initView() {
        sendButton.setOnClickListener(v -> {
            String content = inputText.getText().toString();
            if (content.length() > 0) {
                inputText.setText("");
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
            }
        });
        detailsButton.setOnClickListener(v -> toGroupDetails());
    }

    protected void setUpView() {
        titleView.setText(toChatUsername);
        detailsButton.setVisibility(chatType == EaseConstant.CHATTYPE_GROUP ? View.VISIBLE : View.GONE);
        messageList.init(toChatUsername);
        // The hook does nothing here by default. EaseUI's own version connects avatar and bubble
        // clicks to chatFragmentHelper.
        setListItemClickListener();
    }

    /** 消息列表的点击（头像、气泡、重发）由子类设置 */
    protected void setListItemClickListener() {
    }

    /** 群详情由子类打开 */
    protected void toGroupDetails() {
    }

    protected void sendMessage(EMMessage message) {
        // chatFragmentHelper must be set before sending here. EaseUI's fragment skips this call
        // when the helper is null.
        chatFragmentHelper.onSetMessageAttributes(message);
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    protected void resendMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
