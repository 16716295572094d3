/*
 * Tests gift search, listing, detail and claiming across GiftActivity, GiftListActivity and
 * GiftDetActivity. gift() reads a gift record from TestServer data, which holds the remaining
 * count that a claim lowers. detail() builds a detail page and waits until its remaining count is
 * shown. The claim test also checks that a claim reply arriving after its page has finished does
 * not open a dialog.
 */
package com.fendanor.guild.gift;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fendanor.bean.GiftInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.four.GiftActivity;
import com.fendanor.guild.activity.four.GiftDetActivity;
import com.fendanor.guild.activity.four.GiftListActivity;
import com.google.gson.JsonObject;
import com.liaoinstan.springview.widget.SpringView;

import http.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.fendanor.guild.TestServer.click;
import static com.fendanor.guild.TestServer.text;
import static com.fendanor.guild.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9 礼包：按游戏名搜索、游戏的礼包、详情、领取（要登录、剩余减一、不能重复领、领完）和翻到底 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /**
     * Returns the TestServer gifts record whose gift_id equals id. Tests read num from it, and
     * refusesWhenNoneLeft sets num on it.
     */
    static JsonObject gift(int id) throws Exception {
        return TestServer.start().find("gifts", "gift_id", "" + id);
    }

    /**
     * Waits for the remaining-count text so that callers see loaded data.
     */
    static GiftDetActivity detail(Intent intent) throws Exception {
        GiftDetActivity d = Robolectric.buildActivity(GiftDetActivity.class, intent).setup().get();
        TestServer.await(() -> text(d, R.id.shuliang).length() > 0);
        return d;
    }

    @Test
    public void searchesOpensGiftAndClaimsOnce() throws Exception {
        TestServer.start();
        GiftActivity a = Robolectric.buildActivity(GiftActivity.class).setup().get();
        ListView games = a.findViewById(R.id.giftList);
        // The first page holds 10 games.
        TestServer.await(() -> games.getCount() == 10);
        ((EditText) a.findViewById(R.id.game_name)).setText("西游");
        a.findViewById(R.id.sreach).performClick();
        // Searching for 西游 narrows the list to 2 games, and the second one is 大话西游.
        TestServer.await(() -> games.getCount() == 2 && games.getChildCount() == 2);
        assertEquals("大话西游", ((GiftInfo) games.getAdapter().getItem(1)).giftbag_name);
        games.getChildAt(1).findViewById(R.id.look).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // That row's look button opens the gift list for game 11.
        assertEquals("11", next.getStringExtra("id"));

        GiftListActivity l = Robolectric.buildActivity(GiftListActivity.class, next).setup().get();
        ListView gifts = l.findViewById(R.id.list);
        TestServer.await(() -> gifts.getCount() == 1);
        assertEquals("大话西游", text(l, R.id.title));
        gifts.performItemClick(null, 0, 0);
        Intent det = shadowOf(l).getNextStartedActivity();
        // The single gift in that list is gift 12.
        assertEquals("12", det.getStringExtra("id"));

        // The remaining count is read before claiming so the decrease can be checked against it.
        int num = gift(12).get("num").getAsInt();
        GiftDetActivity d = detail(det);
        assertEquals("剩余数量：" + num, text(d, R.id.shuliang));
        assertEquals("大话西游新手礼包", text(d, R.id.title));
        assertEquals("有效日期：永久有效", text(d, R.id.riqi));
        // Without a login, claiming only shows the 请先登录 toast.
        assertEquals("请先登录", toast(d, R.id.duihuan));

        TestServer.login(null);
        click(d, R.id.duihuan);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String code = text(dialog.getWindow().getDecorView(), R.id.code);
        // The claim dialog shows 礼包码： followed by 12 uppercase hex characters.
        assertTrue(code, code.matches("礼包码：[0-9A-F]{12}"));
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(!dialog.isShowing());
        // A freshly built detail page shows one fewer remaining.
        assertEquals("剩余数量：" + (num - 1), text(detail(det), R.id.shuliang));
        // A second claim by the same user is refused.
        assertEquals("您已领取过该礼包", toast(d, R.id.duihuan));
        assertEquals(num - 1, gift(12).get("num").getAsInt());

        // 领取后马上离开：回复到了也不在已结束的页面上弹窗
        GiftDetActivity left = detail(new Intent().putExtra("id", "1"));
        int one = gift(1).get("num").getAsInt();
        click(left, R.id.duihuan);
        left.finish();
        TestServer.await(() -> gift(1).get("num").getAsInt() == one - 1);
        // Idling the main looper 25 times, about half a second in all, gives a late reply's
        // callback the chance to run before the check.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The latest dialog is still the one from gift 12, so the finished page opened none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusesWhenNoneLeft() throws Exception {
        // Setting num to 0 makes gift 13 count as used up before its list page loads.
        gift(13).addProperty("num", 0);
        TestServer.login(null);
        GiftListActivity l = Robolectric.buildActivity(GiftListActivity.class,
                new Intent().putExtra("id", "12").putExtra("name", "问道江湖")).setup().get();
        ListView gifts = l.findViewById(R.id.list);
        TestServer.await(() -> gifts.getChildCount() == 1);
        // The look button refuses with 礼包已领完 and opens no dialog.
        assertEquals("礼包已领完", toast(gifts.getChildAt(0), R.id.look));
        assertNull(ShadowDialog.getLatestDialog());
        // For a status 0 claim reply, DNSLingQu returns null and toasts the return_code text.
        assertNull(HttpUtils.DNSLingQu("{\"status\":0,\"return_code\":\"您已领取过该礼包\"}"));
        assertEquals("您已领取过该礼包", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesToTheEnd() throws Exception {
        TestServer.start();
        GiftActivity a = Robolectric.buildActivity(GiftActivity.class).setup().get();
        ListView games = a.findViewById(R.id.giftList);
        SpringView spring = a.findViewById(R.id.springview);
        TestServer.await(() -> games.getCount() == 10);
        // Load-more is called through the SpringView listener directly. The second page adds 2
        // games, for 12 in all.
        spring.getListener().onLoadmore();
        TestServer.await(() -> games.getCount() == 12);
        spring.getListener().onLoadmore();
        // A further load finds nothing more and shows a toast, leaving the count at 12.
        TestServer.awaitToast("已经到底了~");
        assertEquals(12, games.getCount());
        // Refreshing reloads only the first page, so the count drops back to 10.
        spring.getListener().onRefresh();
        TestServer.await(() -> games.getCount() == 10);
    }
}
