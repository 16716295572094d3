/*
 * Hosts a ChatFragment in R.id.container and passes on the conversation target from its own
 * intent. It renames the extras "user_id" and "chatType" to the EaseConstant keys before setting
 * them as the fragment's arguments.
 */
package com.fendanor.guild.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.EaseConstant;
import com.fendanor.Tools.Utils;
import com.fendanor.guild.Fragment.ChatFragment;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;

/**
 * 聊天页：放 ChatFragment，"user_id" 为好友账号或群 id，"chatType" 1 单聊 2 群聊（不传为单聊）
 */
public class ChatActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;

    @Override
    public void initView() {
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // Needs the bound tou view, so it must come after ButterKnife.bind.
        Utils.initActionBarPosition(this, tou);
        //EaseChatFragment 读取的参数名是 userId、chatType
        Bundle args = new Bundle();
        args.putString(EaseConstant.EXTRA_USER_ID, getIntent().getStringExtra("user_id"));
        // A missing "chatType" extra falls back to a single chat.
        args.putInt(EaseConstant.EXTRA_CHAT_TYPE, getIntent().getIntExtra("chatType", EaseConstant.CHATTYPE_SINGLE));
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(args);
        // add() is used, not replace(), so a second run of initView on the same activity would
        // stack another fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }
}
