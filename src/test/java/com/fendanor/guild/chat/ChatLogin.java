/*
 * Signs in a fresh test user through TestServer, stores the nickname 新用户 under the userName
 * preference, starts an EMClient login for that account and returns the account. All three
 * callbacks are empty, so the method does not wait for or check the chat login result.
 */
package com.fendanor.guild.chat;

import com.fendanor.guild.TestServer;
import com.fendanor.guild.huanxinUtils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.robolectric.RuntimeEnvironment;

/** 测试用：新用户登录，再像登录成功后那样记下聊天昵称、登上环信 */
final class ChatLogin {
    static String login() throws Exception {
        JsonObject u = TestServer.login(null);
        u.addProperty("nickname", "新用户");
        String account = u.get("account").getAsString();
        // Tests read this nickname back later from the username attribute on sent messages.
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
