/*
 * Checks the bound coin list of BangBiActivity for a logged-in user. The first load shows 10 rows,
 * and the first row's game name matches the server's bind_coin data. One load-more fills up to
 * every record, a further load-more only gives the end toast, and refresh goes back to the first
 * 10.
 */
package com.fendanor.guild.pay;

import android.widget.ListView;

import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.four.BangBiActivity;
import com.mc.developmentkit.views.SpringView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J20 绑定平台币：列表、上拉分页到“已经到底了”、下拉刷新 */
@RunWith(RobolectricTestRunner.class)
public class BangBiTest {

    @Test
    public void listsAndPages() throws Exception {
        TestServer.login("13800000001");
        // The count after a single load-more must equal all bind_coin records, so this relies on
        // the data fitting in two pages: 10, then the rest.
        int all = TestServer.start().list("bind_coin").size();
        BangBiActivity a = Robolectric.buildActivity(BangBiActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.bangbi_listview);
        SpringView spring = (SpringView) a.findViewById(R.id.bangbi_springview);
        TestServer.await(() -> list.getAdapter().getCount() == 10);
        assertEquals(TestServer.start().list("bind_coin").get(0).getAsJsonObject().get("game_name").getAsString(),
                TestServer.text(list.getAdapter().getView(0, null, list), R.id.bangbi_game));
        spring.getListener().onLoadmore();
        TestServer.await(() -> list.getAdapter().getCount() == all);
        spring.getListener().onLoadmore();
        TestServer.awaitToast("已经到底了");
        spring.getListener().onRefresh();
        TestServer.await(() -> list.getAdapter().getCount() == 10);
    }
}
