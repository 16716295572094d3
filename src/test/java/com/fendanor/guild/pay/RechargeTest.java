/*
 * Runs three recharge screens through their input checks and both pay choices: the platform coin
 * fragment and the discount fragment inside ChongActivity, and PayActivity. For each flow it then
 * checks on the server that exactly one new order exists, every order is still unpaid, and the
 * first user's balance is unchanged. The static balance is filled by login() and read by
 * assertUnpaid, so each flow test calls login() and then orders() before building its screen. A
 * last test calls each class's getTokenParam by reflection with one fixed JftBean and expects the
 * same p7_sign from all three.
 */
package com.fendanor.guild.pay;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendanor.bean.JftBean;
import com.fendanor.guild.Fragment.PayPtbFragment;
import com.fendanor.guild.Fragment.PayZheKouFragment;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.PayActivity;
import com.fendanor.guild.activity.four.ChongActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import guild.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import static com.fendanor.guild.TestServer.text;
import static com.fendanor.guild.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 充值：平台币、折扣充值、PayActivity；折扣价、MD5 签名、计费替身都不付款 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Balance of the first data-file user as read at login. assertUnpaid compares the server's
     * users[0] against it, so it only means something after login() in the same test.
     */
    static int balance;

    /** 数据文件里的第一个用户登录，记下他的平台币；返回账号 */
    static String login() throws Exception {
        JsonObject u = TestServer.login("13800000001");
        balance = u.get("balance").getAsInt();
        return u.get("account").getAsString();
    }

    /** 服务器上已有的订单数 */
    static int orders() throws Exception {
        // The has check gives zero before any order exists, while the data has no orders key.
        return TestServer.start().data.has("orders") ? TestServer.start().list("orders").size() : 0;
    }

    /** 替身服务器上的订单全是未支付，平台币没有增加 */
    static void assertUnpaid(int orders) throws Exception {
        ApiServer s = TestServer.start();
        assertEquals(orders, s.list("orders").size());
        // Status 0 on every order, not only the new one, is what counts as unpaid here.
        for (JsonElement o : s.list("orders")) assertEquals(0, o.getAsJsonObject().get("status").getAsInt());
        // users index 0 is taken to be the account that login() signed in.
        assertEquals(balance, s.list("users").get(0).getAsJsonObject().get("balance").getAsInt());
    }

    @Test
    public void ptbPaysBothWaysUnpaid() throws Exception {
        String account = login();
        int before = orders();
        ChongActivity a = Robolectric.buildActivity(ChongActivity.class).setup().get();
        // Fragment 0 is the platform coin page, and its root view is used for every lookup.
        View v = a.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(account, text(v, R.id.zhanghu));
        // Each toast(v, queren) check is one press of the confirm button, read back by the message
        // it produces.
        assertEquals("请输入充值金额", toast(v, R.id.queren));
        ((TextView) v.findViewById(R.id.jine)).setText("05");
        // "05" is rejected as an amount, while "100" is accepted and echoed as 100.0 in ptb.
        assertEquals("充值金额不正确", toast(v, R.id.queren));
        ((TextView) v.findViewById(R.id.jine)).setText("100");
        assertEquals("100.0", text(v, R.id.ptb));
        ((CheckBox) v.findViewById(R.id.zfb)).setChecked(false);
        assertEquals("请选择一种支付方式", toast(v, R.id.queren));
        ((CheckBox) v.findViewById(R.id.zfb)).setChecked(true);
        // Across the zfb and wx attempts exactly one new order must appear, as assertUnpaid(before
        // + 1) requires, and the wx failure names an order starting with PTB.
        assertEquals("支付失败 代码：4000", toast(v, R.id.queren));
        ((CheckBox) v.findViewById(R.id.wx)).setChecked(true);
        assertTrue(toast(v, R.id.queren).startsWith("支付失败 订单：PTB"));
        assertUnpaid(before + 1);
    }

    @Test
    public void zheKouShowsDiscountAndPrice() throws Exception {
        login();
        ApiServer s = TestServer.start();
        int before = orders();
        ChongActivity a = Robolectric.buildActivity(ChongActivity.class).setup().get();
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        // Fragment 1 is the discount page, which refuses to pay before a game is picked.
        View v = pages.get(1).getView();
        assertEquals("请选择充值游戏", toast(v, R.id.queren));
        // The game popup depends on the game list from the server, so the click is repeated inside
        // the wait until a popup window exists.
        TestServer.await(() -> {
            v.findViewById(R.id.xuanze).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) pop.getContentView();
        // The discount d is looked up in the server's games data by the first name the popup
        // lists. It stays 0 if no game matches.
        String name = (String) list.getAdapter().getItem(0);
        double d = 0;
        for (JsonElement g : s.list("games")) {
            if (g.getAsJsonObject().get("game_name").getAsString().equals(name)) d = g.getAsJsonObject().get("discount").getAsDouble();
        }
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Picking the game fills gamename and bili, shown as d followed by 折. The wait ends once
        // bili is non-empty.
        TestServer.await(() -> !text(v, R.id.bili).isEmpty());
        assertEquals(name, text(v, R.id.gamename));
        assertEquals(d + "折", text(v, R.id.bili));
        // 价格 = 金额 × 折扣 / 10，保留两位
        // 只有小数点：不是数字，不计算
        ((TextView) v.findViewById(R.id.qian)).setText(".");
        assertEquals("", text(v, R.id.jine));
        ((TextView) v.findViewById(R.id.qian)).setText("20");
        // For example, if d were 9.5, then 20 × 9.5 / 10 = 19 gives 19.00元. bangjin shows the
        // typed amount 20 as 20.0个.
        assertEquals(String.format("%.2f元", 20 * d / 10), text(v, R.id.jine));
        assertEquals("20.0个", text(v, R.id.bangjin));
        assertEquals("支付失败 代码：4000", toast(v, R.id.queren));
        ((CheckBox) v.findViewById(R.id.wx)).setChecked(true);
        assertTrue(toast(v, R.id.queren).startsWith("支付失败 订单："));
        assertUnpaid(before + 1);
        // The order this flow added sits at index before in the server list, and its good_info
        // text must contain "type":"2".
        assertTrue(s.list("orders").get(before).getAsJsonObject().get("good_info").getAsString().contains("\"type\":\"2\""));
    }

    @Test
    public void payActivityPaysBothWaysUnpaid() throws Exception {
        String account = login();
        int before = orders();
        // The extras give account, amount and coins, and js shows the coin count 50 followed by
        // 平台币.
        Intent i = new Intent().putExtra("zhanghao", account).putExtra("jine", "50").putExtra("jinbi", "50");
        View v = Robolectric.buildActivity(PayActivity.class, i).setup().get().getWindow().getDecorView();
        assertEquals("50平台币", text(v, R.id.js));
        // Nothing is preselected here, unlike the coin fragment. popo picks one way, and a fresh
        // PayActivity is built from the same intent before wowo is tried.
        assertEquals("未选择支付方式", toast(v, R.id.queren));
        v.findViewById(R.id.popo).performClick();
        assertEquals("支付失败 代码：4000", toast(v, R.id.queren));
        v = Robolectric.buildActivity(PayActivity.class, i).setup().get().getWindow().getDecorView();
        v.findViewById(R.id.wowo).performClick();
        assertTrue(toast(v, R.id.queren).startsWith("支付失败 订单："));
        assertUnpaid(before + 1);
    }

    /** 三处下单的签名：MD5(p1&p2&p3&p4&p5&p6 + com_key) 大写 */
    @Test
    public void md5Sign() throws Exception {
        // Gson's lenient parsing accepts the unquoted keys and single quotes. The bean carries the
        // six signed fields plus com_key.
        JftBean bean = new Gson().fromJson("{partner:'10001',out_trade_no:'PTB1',pay_amount:'10',returnurl:'r',"
                + "notifyurl:'n',ordertime:'20240101000000',com_key:'COMKEY'}", JftBean.class);
        // Both fragments and the activity are created with new and never attached, so
        // getTokenParam is exercised without any view or lifecycle.
        for (Object o : new Object[]{new PayPtbFragment(), new PayZheKouFragment(), new PayActivity()}) {
            // getDeclaredMethod only finds a method declared on that exact class, so each of the
            // three has its own, and setAccessible allows calling it even if it is private.
            Method m = o.getClass().getDeclaredMethod("getTokenParam", JftBean.class);
            m.setAccessible(true);
            Object param = m.invoke(o, bean);
            Field f = param.getClass().getDeclaredField("p7_sign");
            f.setAccessible(true);
            // All three must yield this same upper-case hash for the identical input.
            assertEquals("E138584ABBB793A2E4E0C42881AC804C", f.get(param));
        }
    }
}
