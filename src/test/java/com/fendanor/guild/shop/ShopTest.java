package com.fendanor.guild.shop;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendanor.Tools.DbUtils;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.Fragment.shop.ShopFragment;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.four.MyDHJLActivity;
import com.fendanor.guild.activity.four.ShopDetActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mc.developmentkit.views.SpringView;

import guild.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J11 积分商城：列表和积分、实物和虚拟兑换、数量上下限、积分不足被拒 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** 服务器上加一个新用户（积分取数据文件的 new_user）和一个默认地址，并记为本机登录用户 */
    static JsonObject login() throws Exception {
        String account = String.format("137%08d", System.nanoTime() % 100000000L);
        JsonObject u = TestServer.start().data.getAsJsonObject("new_user").deepCopy();
        u.addProperty("account", account);
        u.addProperty("token", "t" + account);
        JsonObject a = new JsonObject();
        a.addProperty("id", 900 + TestServer.start().list("users").size());
        a.addProperty("is_default", 1);
        a.addProperty("name", "张三");
        a.addProperty("phone", account);
        a.addProperty("area", "广东省广州市");
        a.addProperty("address", "天河路1号");
        JsonArray list = new JsonArray();
        list.add(a);
        u.add("addresses", list);
        TestServer.start().list("users").add(u);
        UserInfo info = new UserInfo();
        info.id = 1;
        info.account = account;
        info.token = "t" + account;
        DbUtils.getDB().saveOrUpdate(info);
        return u;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 点 id（空转一次，ButterKnife 防连点才会放开下一次点击） */
    static void click(View v, int id) {
        v.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** 点 id，等到这次的吐司 */
    static String tap(View v, int id) throws Exception {
        ShadowToast.reset();
        click(v, id);
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static ShopDetActivity open(int id) throws Exception {
        ShopDetActivity a = Robolectric.buildActivity(ShopDetActivity.class,
                new Intent().putExtra("id", "" + id)).setup().get();
        TestServer.await(() -> text(a.getWindow().getDecorView(), R.id.shopjifen).length() > 0
                && text(a.getWindow().getDecorView(), R.id.keyongjifen).length() > 0);
        return a;
    }

    static int stock(int id) throws Exception {
        return TestServer.start().find("shop", "id", "" + id).get("stock").getAsInt();
    }

    @Test
    public void listsItemsPagesAndShowsPoints() throws Exception {
        login();
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopFragment()).commitNow();
        View v = a.getWindow().getDecorView();
        GridView grid = (GridView) v.findViewById(R.id.data);
        SpringView spring = (SpringView) v.findViewById(R.id.springview);
        TestServer.await(() -> grid.getAdapter().getCount() == 10 && text(v, R.id.jifen).equals("100"));
        spring.getListener().onLoadmore();
        TestServer.await(() -> grid.getAdapter().getCount() == 12);
        spring.getListener().onLoadmore();
        TestServer.await(() -> "已经到底了~".equals(ShadowToast.getTextOfLatestToast()));
        spring.getListener().onRefresh();
        TestServer.await(() -> grid.getAdapter().getCount() == 10);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void exchangesPhysicalToDefaultAddressAndVirtual() throws Exception {
        JsonObject u = login();
        int mats = stock(6), packs = stock(11);
        // 实物：鼠标垫 60 积分，弹出默认地址，确认兑换
        ShopDetActivity a = open(6);
        click(a.getWindow().getDecorView(), R.id.duihuan);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View p = popup.getContentView();
        TestServer.await(() -> text(p, R.id.address).equals("广东省广州市-天河路1号"));
        assertEquals("兑换成功，消耗60积分", tap(p, R.id.ok));
        assertTrue(!popup.isShowing());
        // 虚拟：星辰传说礼包 30 积分，对话框确认
        ShopDetActivity b = open(11);
        click(b.getWindow().getDecorView(), R.id.duihuan);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("兑换成功，消耗30积分", tap(d.getWindow().getDecorView(), R.id.ok));
        assertTrue(!d.isShowing());
        assertEquals(10, u.get("point").getAsInt());
        assertEquals(mats - 1, stock(6));
        assertEquals(packs - 1, stock(11));
        // 兑换记录
        MyDHJLActivity r = Robolectric.buildActivity(MyDHJLActivity.class).setup().get();
        ListView list = (ListView) r.findViewById(R.id.dhjl_list);
        TestServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("星辰传说礼包 ×1", text(list.getAdapter().getView(0, null, list), R.id.jifen_name));
    }

    @Test
    public void quantityStaysBetweenOneAnd99AndVirtualAllowsOne() throws Exception {
        login();
        ShopDetActivity a = open(6);
        View v = a.getWindow().getDecorView();
        assertEquals("至少兑换一件", tap(v, R.id.jian));
        for (int i = 1; i < 99; i++) click(v, R.id.jia);
        assertEquals("99", text(v, R.id.shu));
        assertEquals("每次最多兑换99件", tap(v, R.id.jia));
        assertEquals("99", text(v, R.id.shu));
        assertEquals("" + 99 * 60, text(v, R.id.shopjifen));
        click(v, R.id.jian);
        assertEquals("98", text(v, R.id.shu));
        ShopDetActivity b = open(7);
        assertEquals("虚拟物品一次兑换一个", tap(b.getWindow().getDecorView(), R.id.jia));
        assertEquals("1", text(b.getWindow().getDecorView(), R.id.shu));
    }

    @Test
    public void refusesExchangeBeyondPointsOrStock() throws Exception {
        JsonObject u = login();
        int keyboards = stock(2);
        ShopDetActivity a = open(2);
        click(a.getWindow().getDecorView(), R.id.duihuan);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestServer.await(() -> text(popup.getContentView(), R.id.name).equals("张三"));
        assertEquals("积分不足", tap(popup.getContentView(), R.id.ok));
        assertTrue(popup.isShowing());
        assertEquals(100, u.get("point").getAsInt());
        assertEquals(keyboards, stock(2));
        ShopDetActivity b = open(4);
        assertEquals("库存不足", tap(b.getWindow().getDecorView(), R.id.duihuan));
    }
}
