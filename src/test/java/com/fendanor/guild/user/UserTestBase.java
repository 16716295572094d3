/*
 * Shared setup for user tests. Before each test it starts the test server and captures System.out,
 * so SMS codes the server prints can be read back; after the test it restores the stream. The
 * helpers post forms straight to the server and register fresh users. They also open activities
 * under Robolectric, including the one the previous screen started.
 */
package com.fendanor.guild.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fendanor.guild.TestServer;

import http.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/** 用户相关测试的公共部分：替身服务器、抓服务器打印的验证码、注册新用户 */
public abstract class UserTestBase {
    /**
     * Holds everything printed during one test, and code() searches it. Each test gets a new
     * instance, so codes from earlier tests are not found.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void startServer() throws Exception {
        TestServer.start();
        stdout = System.out;
        // Autoflush sends each printed line into the buffer before code() reads it.
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @After
    public void restoreOut() {
        // Restores the console; without this, later tests would keep writing into this buffer.
        System.setOut(stdout);
    }

    /** 服务器最近给该手机号打印的验证码 */
    String code(String phone) throws Exception {
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(out.toString("UTF-8"));
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** 直接向服务器发请求；path 以 / 开头时不在 app.php 下 */
    static String post(String path, String form) throws Exception {
        // For example, user/user_login becomes <server>/app.php/user/user_login, while /x stays
        // <server>/x.
        String url = System.getProperty("guild.server") + (path.startsWith("/") ? path : "/app.php/" + path);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Makes the request a POST that carries the form as its body.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes the whole body a single token. An empty body makes next()
            // throw.
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** 在服务器上注册一个新用户（密码 abc123），login 为真时存为本机登录用户 */
    String newUser(boolean login) throws Exception {
        String phone = TestServer.newPhone();
        post("user/send_msg", "phone=" + phone);
        String reply = post("user/user_phone_register", "nickname=tester&password=abc123&sex=0&phone=" + phone + "&v_code=" + code(phone));
        // Passing the reply through DNSRegister is what saves the phone as the local login user.
        if (login) HttpUtils.DNSRegister(reply);
        return phone;
    }

    static <T extends Activity> ActivityController<T> open(Class<T> c) {
        return Robolectric.buildActivity(c).setup();
    }

    /** 打开上一个界面启动的本应用界面 */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> openNext(Class<T> c) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent must name a component. Any other class fails the test, and the intent appears
        // in the message.
        if (!i.getComponent().getClassName().equals(c.getName())) throw new AssertionError("started " + i);
        return Robolectric.buildActivity(c, i).setup();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
