/*
 * Drives the points shop for a fresh user. It covers ShopFragment's grid with paging and the
 * points label, ShopDetActivity exchanging physical items through an address popup and virtual
 * items through a dialog, the quantity limits, and refusals for too few points or no stock. The
 * helpers are shared with PointsTest. login() gives the new user a default address, open() waits
 * until the detail page has loaded its numbers, and stock() reads an item's stock straight from
 * server data so tests can compare before and after.
 */
package com.fendanor.guild.shop;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fendanor.guild.Fragment.shop.ShopFragment;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.four.MyDHJLActivity;
import com.fendanor.guild.activity.four.ShopDetActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mc.developmentkit.views.SpringView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static com.fendanor.guild.TestServer.click;
import static com.fendanor.guild.TestServer.text;
import static com.fendanor.guild.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J11 积分商城：列表和积分、实物和虚拟兑换、数量上下限、积分不足被拒 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** 新用户登录（积分取数据文件的 new_user），并给他一个默认地址 */
    static JsonObject login() throws Exception {
        JsonObject u = TestServer.login(null);
        JsonObject a = new JsonObject();
        // Basing the id on 900 plus the user count makes it change as more users are created.
        a.addProperty("id", 900 + TestServer.start().list("users").size());
        a.addProperty("is_default", 1);
        a.addProperty("name", "张三");
        a.addProperty("phone", u.get("account").getAsString());
        a.addProperty("area", "广东省广州市");
        a.addProperty("address", "天河路1号");
        JsonArray list = new JsonArray();
        list.add(a);
        // The address is written into the server's user object directly, so the app finds it as
        // the saved default without using its add screen.
        u.add("addresses", list);
        return u;
    }

    /**
     * Passes the id as a string extra and returns only once both the item price shopjifen and the
     * available points keyongjifen are filled, so callers can press buttons at once.
     */
    static ShopDetActivity open(int id) throws Exception {
        ShopDetActivity a = Robolectric.buildActivity(ShopDetActivity.class,
                new Intent().putExtra("id", "" + id)).setup().get();
        TestServer.await(() -> text(a, R.id.shopjifen).length() > 0 && text(a, R.id.keyongjifen).length() > 0);
        return a;
    }

    static int stock(int id) throws Exception {
        // Finds the shop record whose id field equals the string form of id.
        return TestServer.start().find("shop", "id", "" + id).get("stock").getAsInt();
    }

    @Test
    public void listsItemsPagesAndShowsPoints() throws Exception {
        login();
        // ShopFragment is hosted in a plain FragmentActivity, and commitNow makes its views exist
        // before the lookups below.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopFragment()).commitNow();
        View v = a.getWindow().getDecorView();
        GridView grid = (GridView) v.findViewById(R.id.data);
        SpringView spring = (SpringView) v.findViewById(R.id.springview);
        // The first page has 10 items and the new user's 100 points. Load-more brings 12, the next
        // load-more only shows the end toast, and refresh goes back to 10.
        TestServer.await(() -> grid.getAdapter().getCount() == 10 && text(v, R.id.jifen).equals("100"));
        spring.getListener().onLoadmore();
        TestServer.await(() -> grid.getAdapter().getCount() == 12);
        spring.getListener().onLoadmore();
        TestServer.awaitToast("已经到底了~");
        spring.getListener().onRefresh();
        TestServer.await(() -> grid.getAdapter().getCount() == 10);
        // Position 1 is the second item, whose id is 2, passed on as the string extra "id".
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void exchangesPhysicalToDefaultAddressAndVirtual() throws Exception {
        JsonObject u = login();
        // Stocks of items 6 and 11 are read first, so each exchange can be shown to take exactly
        // one.
        int mats = stock(6), packs = stock(11);
        // 实物：鼠标垫 60 积分，弹出默认地址，确认兑换
        ShopDetActivity a = open(6);
        click(a, R.id.duihuan);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View p = popup.getContentView();
        // The popup loads the default address and joins area and address with a hyphen before ok
        // is pressed.
        TestServer.await(() -> text(p, R.id.address).equals("广东省广州市-天河路1号"));
        assertEquals("兑换成功，消耗60积分", toast(p, R.id.ok));
        // A successful exchange closes the popup. Starting from 100, 100 − 60 − 30 leaves the 10
        // points checked below.
        assertTrue(!popup.isShowing());
        // 虚拟：星辰传说礼包 30 积分，对话框确认
        ShopDetActivity b = open(11);
        click(b, R.id.duihuan);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("兑换成功，消耗30积分", toast(d.getWindow().getDecorView(), R.id.ok));
        assertTrue(!d.isShowing());
        assertEquals(10, u.get("point").getAsInt());
        assertEquals(mats - 1, stock(6));
        assertEquals(packs - 1, stock(11));
        // 兑换记录
        MyDHJLActivity r = Robolectric.buildActivity(MyDHJLActivity.class).setup().get();
        ListView list = (ListView) r.findViewById(R.id.dhjl_list);
        // Two exchanges give two records, and the pack, exchanged second, is listed first.
        TestServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("星辰传说礼包 ×1", text(list.getAdapter().getView(0, null, list), R.id.jifen_name));
    }

    @Test
    public void quantityStaysBetweenOneAnd99AndVirtualAllowsOne() throws Exception {
        login();
        ShopDetActivity a = open(6);
        View v = a.getWindow().getDecorView();
        // The quantity starts at 1, so minus is refused. 98 presses of plus reach 99, and one more
        // press is refused.
        assertEquals("至少兑换一件", toast(v, R.id.jian));
        for (int i = 1; i < 99; i++) click(v, R.id.jia);
        assertEquals("99", text(v, R.id.shu));
        assertEquals("每次最多兑换99件", toast(v, R.id.jia));
        assertEquals("99", text(v, R.id.shu));
        // The price scales with quantity: 99 × 60 = 5940 points for item 6.
        assertEquals("" + 99 * 60, text(v, R.id.shopjifen));
        click(v, R.id.jian);
        assertEquals("98", text(v, R.id.shu));
        // Item 7 is virtual, so plus is refused and the quantity stays at 1.
        ShopDetActivity b = open(7);
        assertEquals("虚拟物品一次兑换一个", toast(b, R.id.jia));
        assertEquals("1", text(b, R.id.shu));
    }

    @Test
    public void refusesExchangeBeyondPointsOrStock() throws Exception {
        JsonObject u = login();
        // Item 2 costs more than the 100 points. After ok, the popup stays open and both points
        // and stock are unchanged.
        int keyboards = stock(2);
        ShopDetActivity a = open(2);
        click(a, R.id.duihuan);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Waiting for the default name 张三 makes sure the address has loaded before ok is pressed.
        TestServer.await(() -> text(popup.getContentView(), R.id.name).equals("张三"));
        assertEquals("积分不足", toast(popup.getContentView(), R.id.ok));
        assertTrue(popup.isShowing());
        assertEquals(100, u.get("point").getAsInt());
        assertEquals(keyboards, stock(2));
        ShopDetActivity b = open(4);
        // Item 4 is refused on the detail page itself with a stock message.
        assertEquals("库存不足", toast(b, R.id.duihuan));
    }
}
