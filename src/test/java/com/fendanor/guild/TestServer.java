package com.fendanor.guild;

import guild.server.ApiServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** 测试用：起一个替身服务器并设置 guild.server；空转主线程等回复 */
public final class TestServer {
    private static ApiServer server;

    public static ApiServer start() throws Exception {
        // xUtils 只记住第一个 Application：换成本次测试的，数据库和文件夹才是新的
        java.lang.reflect.Field app = org.xutils.x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("guild.server", server.url());
        }
        return server;
    }

    /** 空转主线程，直到 done 成立（最多 10 秒） */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
