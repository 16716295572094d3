/*
 * Checks points features for a new user from ShopTest.login. DHPTBActivity converts points to
 * coins at the ratio shown, and JiFenguideActivity shows the guide text plus one earned and one
 * spent record. The second test creates the spent record itself by redeeming shop item 11 before
 * opening the guide.
 */
package com.fendanor.guild.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.four.DHPTBActivity;
import com.fendanor.guild.activity.four.JiFenguideActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fendanor.guild.TestServer.click;
import static com.fendanor.guild.TestServer.text;
import static com.fendanor.guild.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J11 积分兑平台币；J23 积分指南、积分获取和使用记录 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Test
    public void convertsPointsToCoinsAtServerRatio() throws Exception {
        // The new user starts with 100 points and 0 coins, so the numbers below start from known
        // values.
        JsonObject u = ShopTest.login();
        DHPTBActivity a = Robolectric.buildActivity(DHPTBActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        TestServer.await(() -> text(v, R.id.jifen).equals("100"));
        assertEquals("10积分=1平台币", text(v, R.id.bili));
        ((EditText) a.findViewById(R.id.shuliang)).setText("55");
        // 55 typed at 10 points per coin: 55 / 10 gives 5 whole coins, so 50 points are spent and
        // the extra 5 are not used. jifen then drops from 100 to 50.
        assertEquals("消耗50积分，得5平台币", text(v, R.id.xhjifen));
        assertEquals("兑换成功，获得5平台币", toast(v, R.id.duihuan));
        TestServer.await(() -> text(v, R.id.jifen).equals("50"));
        // u is the server's user object, so its balance shows the 5 coins straight away.
        assertEquals(5, u.get("balance").getAsInt());
    }

    @Test
    public void guideAndEarnedAndSpentPages() throws Exception {
        ShopTest.login();
        // Redeeming item 11 for 30 points through its dialog makes the spent record that later
        // shows as -30.
        click(ShopTest.open(11), R.id.duihuan);
        toast(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok);
        JiFenguideActivity a = Robolectric.buildActivity(JiFenguideActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        TestServer.await(() -> text(v, R.id.guide).contains("10积分可兑换1平台币"));
        assertTrue(text(v, R.id.guide).contains("新用户注册即得100积分"));
        // Fragment 0 holds earned records and fragment 1 spent ones. Both lists share the
        // jifen_list id, so each is found inside its own fragment view.
        ListView earned = (ListView) a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.jifen_list);
        ListView spent = (ListView) a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.jifen_list);
        TestServer.await(() -> earned.getAdapter().getCount() == 1 && spent.getAdapter().getCount() == 1);
        assertEquals("+100", text(earned.getAdapter().getView(0, null, earned), R.id.jifen_point));
        View row = spent.getAdapter().getView(0, null, spent);
        assertEquals("星辰传说礼包 ×1", text(row, R.id.jifen_name));
        assertEquals("-30", text(row, R.id.jifen_point));
        // The shiyong tab switches the pager to page 1.
        click(v, R.id.shiyong);
        assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.jifen_pager)).getCurrentItem());
    }
}
