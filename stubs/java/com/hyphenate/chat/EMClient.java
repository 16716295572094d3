package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：环信 SDK 的 EMClient。没有环信云端，登录状态和会话都保存在本机。
 * Stand-in for Hyphenate's EMClient: the chat cloud can't be had, so the logged-in account and the
 * conversations are kept on this device. init(Context) takes the place of init(Context, EMOptions). Messages
 * reach another account only on this device: they are handed over when it logs in here (see EMChatManager).
 */
public class EMClient {
    private static final EMClient instance = new EMClient();
    Context context;
    private EMChatManager chatManager;
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        chatManager = new EMChatManager();
        connectionListeners.clear();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("hx_client", Context.MODE_PRIVATE);
    }

    /** 登录：没有云端可校验密码，只要求账号和密码非空；成功后把在本机等着这个账号的消息交给消息监听。回调在调用线程上执行 */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            callback.onError(101, "invalid user name");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callback.onError(102, "invalid password");
            return;
        }
        prefs().edit().putString("user", username).apply();
        for (EMConnectionListener l : new ArrayList<>(connectionListeners)) {
            l.onConnected();
        }
        callback.onSuccess();
        chatManager.deliverWaiting();
    }

    public void logout(boolean unbindToken) {
        prefs().edit().remove("user").apply();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        callback.onSuccess();
    }

    /** 当前登录的账号，未登录为 null */
    public String getCurrentUser() {
        return prefs().getString("user", null);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
