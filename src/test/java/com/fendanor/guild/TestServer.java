/*
 * Shared helpers that point the app at one ApiServer and let tests wait for asynchronous replies.
 * start must be called before an activity is built. It resets static state left over from earlier
 * tests, creates the server only on first use, and publishes its URL in guild.server. login writes
 * a server user into the local database as the signed-in user. await, click and toast idle the
 * main looper so that posted callbacks and debounced clicks can run.
 */
package com.fendanor.guild;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fendanor.Tools.DbUtils;
import com.fendanor.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import guild.server.ApiServer;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** 测试用：起一个替身服务器并设置 guild.server；空转主线程等回复 */
public final class TestServer {
    /**
     * Created once, then returned by every later start call made in the same class loader.
     */
    private static ApiServer server;

    public static ApiServer start() throws Exception {
        // xUtils 只记住第一个 Application：换成本次测试的，数据库和文件夹才是新的
        java.lang.reflect.Field app = org.xutils.x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        // 上一个测试结束时没跑到的“恢复点击”会让 ButterKnife 的点击一直被忽略
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The server is created only while the field is still null, so repeated start calls reuse
        // one server; the two reflection resets above still run on every call.
        if (server == null) {
            server = ApiServer.start(0);
        }
        // 各个沙箱（不同图形模式）各有一个服务器：设置指向本沙箱的
        System.setProperty("guild.server", server.url());
        return server;
    }

    /** 一个没人用过的手机号 */
    public static String newPhone() {
        // The remainder of nanoTime modulo 10^9 is zero-padded to nine digits after 13, giving 11
        // digits; for example, 1234567 becomes 13001234567.
        return String.format("13%09d", System.nanoTime() % 1000000000L);
    }

    /** 给服务器上的用户（account 为 null 时按数据文件的 new_user 新建一个）发 token，并像登录成功那样存为本机登录用户 */
    public static JsonObject login(String account) throws Exception {
        // An account that is not found on the server falls through to the new-user branch, just as
        // a null account does.
        JsonObject u = account == null ? null : start().find("users", "account", account);
        if (u == null) {
            u = start().data.getAsJsonObject("new_user").deepCopy();
            u.addProperty("account", newPhone());
            // The id is 1000 plus the user count before adding, so 5 existing users give id 1005.
            u.addProperty("id", 1000 + start().list("users").size());
            start().list("users").add(u);
        }
        // The token is the account with t in front, for example t13800000001.
        u.addProperty("token", "t" + u.get("account").getAsString());
        DbUtils.getDB().saveOrUpdate(new Gson().fromJson(u, UserInfo.class));
        return u;
    }

    /** 空转主线程，直到 done 成立（最多 10 秒） */
    public static void await(Callable<Boolean> done) throws Exception {
        // The condition is checked before each idle, so one that is already true returns at once.
        // Between checks, queued main-thread work runs and the thread sleeps 20 ms so that
        // background request threads can reply.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** 等到最近的吐司是 text */
    public static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 控件 id 上的文字 */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** 点 id；先空转主线程，ButterKnife 的防连点才放开下一次点击 */
    public static void click(View v, int id) {
        // Idling first lets ButterKnife's pending re-enable run, so this click is not dropped.
        ShadowLooper.idleMainLooper();
        v.findViewById(id).performClick();
    }

    public static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** 点 id，等到这次的吐司并返回它 */
    public static String toast(View v, int id) throws Exception {
        // Resetting first ensures that a toast from an earlier action cannot satisfy the wait
        // below.
        ShadowToast.reset();
        click(v, id);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static String toast(Activity a, int id) throws Exception {
        return toast(a.getWindow().getDecorView(), id);
    }
}
