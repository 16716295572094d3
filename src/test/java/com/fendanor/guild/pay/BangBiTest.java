package com.fendanor.guild.pay;

import android.widget.ListView;
import android.widget.TextView;

import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.four.BangBiActivity;
import com.mc.developmentkit.views.SpringView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J20 绑定平台币：列表、上拉分页到“已经到底了”、下拉刷新 */
@RunWith(RobolectricTestRunner.class)
public class BangBiTest {

    @Test
    public void listsAndPages() throws Exception {
        RechargeTest.login();
        int all = TestServer.start().list("bind_coin").size();
        BangBiActivity a = Robolectric.buildActivity(BangBiActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.bangbi_listview);
        SpringView spring = (SpringView) a.findViewById(R.id.bangbi_springview);
        TestServer.await(() -> list.getAdapter().getCount() == 10);
        TextView game = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.bangbi_game);
        assertEquals(TestServer.start().list("bind_coin").get(0).getAsJsonObject().get("game_name").getAsString(), game.getText().toString());
        spring.getListener().onLoadmore();
        TestServer.await(() -> list.getAdapter().getCount() == all);
        spring.getListener().onLoadmore();
        TestServer.await(() -> "已经到底了".equals(ShadowToast.getTextOfLatestToast()));
        spring.getListener().onRefresh();
        TestServer.await(() -> list.getAdapter().getCount() == 10);
    }
}
