/*
 * Shows the conversations stored locally by the Hyphenate chat client as a list, and opens a chat
 * screen when one is tapped; two buttons open the friend list and the search screen. The list is
 * filled in onResume, not onCreateView: onResume replaces both the conversation list and the local
 * contact map and then tells the adapter to redraw. The anonymous adapter reads both fields on
 * every getView call, so the rows reflect whatever onResume loaded last. Group rows take their
 * icon from shared preferences keyed by conversation id. Single-chat rows take their nickname and
 * avatar from the contact map.
 */
package com.fendanor.guild.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreSharedManager;
import com.fendanor.Tools.Utils;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.ChatActivity;
import com.fendanor.guild.activity.ChatFriendListActivity;
import com.fendanor.guild.activity.ChatSearchActivity;
import com.fendanor.guild.huanxinUtils.DemoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息页：本机保存的会话（最近的在前），入口到好友列表和查找好友/公会
 */
public class ChatListFragment extends Fragment {
    /**
     * Snapshot of the local conversations, replaced as a whole in onResume. The adapter and the
     * click handler both index it by list position, so they see the same order.
     */
    private List<EMConversation> conversations = new ArrayList<>();
    //本机联系人：账号 -> 昵称、头像
    private Map<String, EaseUser> contacts = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_list, null);
        view.findViewById(R.id.btn_chat_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChatFriendListActivity.class));
            }
        });
        view.findViewById(R.id.btn_chat_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChatSearchActivity.class));
            }
        });
        ListView listChat = (ListView) view.findViewById(R.id.list_chat);
        // The adapter is a field initialised with the fragment, so it already exists here. Its
        // count stays 0 until onResume fills conversations.
        listChat.setAdapter(adapter);
        //点击会话进入聊天
        listChat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into conversations, matching the adapter's getCount
                // and getItem.
                EMConversation conversation = conversations.get(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The chat screen gets the conversation id as user_id. The chat type comes from
                // the last message: a GroupChat message selects CHATTYPE_GROUP, and any other type
                // selects CHATTYPE_SINGLE.
                intent.putExtra("user_id", conversation.conversationId());
                intent.putExtra("chatType", conversation.getLastMessage().getChatType() == EMMessage.ChatType.GroupChat ? EaseConstant.CHATTYPE_GROUP : EaseConstant.CHATTYPE_SINGLE);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //回到消息页时重新读取会话
        conversations = new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values());
        // Contacts are reloaded on every resume, so nickname or avatar changes show up after
        // returning to this page.
        contacts = new DemoModel(getActivity()).getContactList();
        // This must come after both assignments above, because getView reads both fields.
        adapter.notifyDataSetChanged();
    }

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it is not stable across reloads in onResume.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; a new one is inflated only when the list has none to
            // give.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_chat_gonghui, null);
            }
            ImageView imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tvMessage = (TextView) convertView.findViewById(R.id.tv_jianjie);
            String id = conversations.get(position).conversationId();
            EMMessage last = conversations.get(position).getLastMessage();
            // Looked up by conversation id. It is null when the id is not in the local contact
            // list, and the branches below fall back to the raw id and no avatar.
            EaseUser user = contacts.get(id);
            String icon;
            //单聊显示好友昵称头像，群聊显示公会头像
            if (last.getChatType() == EMMessage.ChatType.GroupChat) {
                tvName.setText(id);
                icon = PreSharedManager.getString(id, getActivity());
            } else {
                tvName.setText(user != null ? user.getNick() : id);
                icon = user != null ? user.getAvatar() : null;
            }
            // A null or empty icon from either branch falls back to the default mipmap image.
            if (TextUtils.isEmpty(icon)) {
                imgIcon.setImageResource(R.mipmap.wdtou);
            } else {
                Utils.Fill(imgIcon, icon);
            }
            // The row's second line shows the body of the latest message.
            tvMessage.setText(last.getBody().getMessage());
            return convertView;
        }
    };
}
