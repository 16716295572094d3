/*
 * Checks, against the test server, the rules the login and registration screens depend on: the
 * phone and password formats in Utils, the codes that HttpUtils.DNSLogin and DNSRegister make from
 * server replies, and the verification-code countdown in TimeService. Replies come from real
 * requests sent through post(). SMS codes are read back with code() from what the server prints,
 * so each registration has to follow a send_msg for the same phone.
 */
package com.fendanor.guild.user;

import com.fendanor.Tools.TimeService;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.EvenBean;
import com.fendanor.guild.TestServer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import http.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 登录注册依赖的规则：手机号和密码格式、DNSLogin/DNSRegister 的返回码、验证码倒计时 */
@RunWith(RobolectricTestRunner.class)
public class UserRulesTest extends UserTestBase {
    /**
     * Collects the countdown events. JUnit makes a new instance for each test, so this list starts
     * empty in the countdown test.
     */
    private final List<EvenBean> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EvenBean bean) {
        events.add(bean);
    }

    @Test
    public void phoneAndPasswordFormats() {
        assertTrue(Utils.isMobileExact("13800000001"));
        assertFalse(Utils.isMobileExact("12800000001"));
        assertTrue(Utils.isPassword("abc123"));
        assertFalse(Utils.isPassword("abc 123"));
    }

    @Test
    public void loginAndRegisterCodes() throws Exception {
        // Registers a phone without saving it as the local login user, so the successful login
        // below is what sets that user.
        String phone = newUser(false);
        assertEquals(-1000, HttpUtils.DNSLogin(post("user/user_login", "account=13712345678&password=abc123")));
        assertEquals(-1001, HttpUtils.DNSLogin(post("user/user_login", "account=13800000003&password=abc123")));
        assertEquals(-10021, HttpUtils.DNSLogin(post("user/user_login", "account=" + phone + "&password=abc999")));
        // A reply that is not JSON maps to its own code instead of throwing.
        assertEquals(-1100, HttpUtils.DNSLogin("not json"));
        assertEquals(1, HttpUtils.DNSLogin(post("user/user_login", "account=" + phone + "&password=abc123")));
        assertEquals(phone, Utils.getLoginUser().account);

        String other = TestServer.newPhone();
        post("user/send_msg", "phone=" + other);
        // Ends with phone= so each request can append the phone it uses. The v_code is the code
        // just sent to other.
        String form = "password=abc123&sex=1&v_code=" + code(other) + "&phone=";
        assertEquals(-97, HttpUtils.DNSRegister(post("user/user_phone_register", "nickname=a&password=abc123&v_code=1&phone=" + other)));
        assertEquals(-3, HttpUtils.DNSRegister(post("user/user_phone_register", "nickname=a&" + form + phone)));
        // %3Cb%3E is the URL-encoded nickname <b>.
        assertEquals(-2, HttpUtils.DNSRegister(post("user/user_phone_register", "nickname=%3Cb%3E&" + form + other)));
        assertEquals(-1, HttpUtils.DNSRegister(post("user/user_phone_register", "nickname=a&" + form + "123")));
        assertEquals(1, HttpUtils.DNSRegister(post("user/user_phone_register", "nickname=new&" + form + other)));
        assertEquals(other, Utils.getLoginUser().account);
        // sex comes from form, so the stored user should hold the submitted value 1.
        assertEquals(1, Utils.getLoginUser().sex);
    }

    @Test
    public void countdownPostsSixtySecondsThenEnds() {
        // Registers before the timer starts so the first tick is caught. Unregistering before the
        // asserts means nothing more is added to events.
        EventBus.getDefault().register(this);
        TimeService.getInstance().StratTime();
        // Runs 61 seconds of posted main-looper work: 60 ticks from 60 down to 1, plus one end
        // event. That gives 61 entries, with index 59 as the 1-second tick and index 60 as the end
        // event with state 1.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(this);
        assertEquals(61, events.size());
        assertEquals(2, events.get(0).state);
        assertEquals("60秒后重新获取", events.get(0).time);
        assertEquals("1秒后重新获取", events.get(59).time);
        assertEquals(1, events.get(60).state);
        assertEquals("重新获取验证码", events.get(60).time);
        assertEquals(0, TimeService.getInstance().countdown.time);
    }
}
