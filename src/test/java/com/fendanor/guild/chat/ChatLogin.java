package com.fendanor.guild.chat;

import com.fendanor.Tools.DbUtils;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.huanxinUtils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.robolectric.RuntimeEnvironment;

/** 测试用：在替身服务器上加一个新用户，并像登录成功后那样记在本机（登录用户、环信账号、聊天昵称） */
final class ChatLogin {
    static String login() throws Exception {
        String account = String.format("139%08d", System.nanoTime() % 100000000L);
        JsonObject u = new JsonObject();
        u.addProperty("account", account);
        u.addProperty("nickname", "新用户");
        u.addProperty("head_img", "");
        u.addProperty("token", "t" + account);
        TestServer.start().list("users").add(u);
        UserInfo info = new UserInfo();
        info.id = 1;
        info.account = account;
        info.token = "t" + account;
        info.nickname = "新用户";
        DbUtils.getDB().saveOrUpdate(info);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "userName", "新用户");
        EMClient.getInstance().login(account, "abc123", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        return account;
    }
}
