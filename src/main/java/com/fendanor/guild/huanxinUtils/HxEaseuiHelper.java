/*
 * Holds a single helper that initialises the chat SDK client and registers one message listener.
 * For each received one-to-one message, the listener saves the sender as a contact, taking the
 * nickname and avatar from message attributes. It then posts an event on the main thread so the
 * home screen can react. Calling init again registers a further listener.
 */
package com.fendanor.guild.huanxinUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fendanor.bean.EvenBusBean;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 环信初始化帮助类
 */
public class HxEaseuiHelper {
    private static HxEaseuiHelper instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized HxEaseuiHelper getInstance() {
        if (instance == null) {
            instance = new HxEaseuiHelper();
        }
        return instance;
    }

    //初始化环信（本地，不连网络），注册消息监听
    public void init(final Context context) {
        EMClient.getInstance().init(context);
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                //记下单聊发送者的昵称、头像（消息扩展里带着），消息页按联系人显示
                DemoModel model = new DemoModel(context);
                for (EMMessage message : messages) {
                    // Group and other chat types are skipped, so only direct senders become
                    // contacts.
                    if (message.getChatType() == EMMessage.ChatType.Chat) {
                        EaseUser user = new EaseUser(message.getFrom());
                        // When attributes are missing, the nickname falls back to the sender id
                        // and the avatar to an empty string. Saving again under the same username
                        // replaces the earlier entry.
                        user.setNick(message.getStringAttribute("username", message.getFrom()));
                        user.setAvatar(message.getStringAttribute("headImageUrl", ""));
                        model.saveContact(user);
                    }
                }
                //通知主页有新消息（主页在主线程处理）
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EvenBusBean bean = new EvenBusBean();
                        // The event carries only id 1; no message or sender data is attached.
                        bean.id = 1;
                        EventBus.getDefault().post(bean);
                    }
                });
            }
        });
    }

    //机器人列表由环信云端下发，本机没有
    public Map<String, RobotUser> getRobotList() {
        // Always returns an empty, immutable map, so callers must not add to it.
        return Collections.emptyMap();
    }
}
