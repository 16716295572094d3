/*
 * Checks the server schedule screen's two lists: one holds servers whose start_time, in epoch
 * seconds, is after now, the other those already started. Expected totals are counted from the
 * ApiServer's servers list with the same cut-off before the activity loads. Each list is paged
 * through its own SpringView listener.
 */
package com.fendanor.guild.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.four.KaiFuActivity;
import com.google.gson.JsonElement;
import com.liaoinstan.springview.widget.SpringView;

import guild.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J8：即将开服、已开服两页，上拉加载把后面的页接上，直到底 */
@RunWith(RobolectricTestRunner.class)
public class KaiFuTest {

    @Test
    public void schedulePagesShowUpcomingAndOpenServers() throws Exception {
        ApiServer server = TestServer.start();
        // Seconds are used so the cut-off can be compared with start_time and with each row's time
        // field.
        long now = System.currentTimeMillis() / 1000;
        int upcoming = 0, open = 0;
        for (JsonElement e : server.list("servers")) {
            if (e.getAsJsonObject().get("start_time").getAsLong() > now) upcoming++;
            else open++;
        }
        KaiFuActivity act = Robolectric.buildActivity(KaiFuActivity.class).setup().get();
        ListView jj = act.findViewById(R.id.kaifuList);
        ListView yk = act.findViewById(R.id.yk_list);
        TestServer.await(() -> jj.getAdapter().getCount() > 0 && yk.getAdapter().getCount() > 0);
        // Each list shows 10 rows on its first page, so the server data must hold at least 10
        // servers of each kind.
        assertEquals(10, jj.getAdapter().getCount());
        assertEquals(10, yk.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            assertTrue(Long.parseLong(((AppInfo) jj.getAdapter().getItem(i)).time) > now);
            assertTrue(Long.parseLong(((AppInfo) yk.getAdapter().getItem(i)).time) <= now);
        }

        // 上拉加载：新的一页接在已有的后面
        ((SpringView) act.findViewById(R.id.springview)).getListener().onLoadmore();
        // all and opened are effectively final copies for the lambdas. A single extra load must
        // bring each list to its full total.
        int all = upcoming;
        TestServer.await(() -> jj.getAdapter().getCount() == all);
        SpringView ykSpring = act.findViewById(R.id.yk_springview);
        ykSpring.getListener().onLoadmore();
        int opened = open;
        TestServer.await(() -> yk.getAdapter().getCount() == opened);
        // A further load on the open list finds nothing more, shows the end toast and leaves the
        // count at open.
        ykSpring.getListener().onLoadmore();
        TestServer.awaitToast("已经到底了~");
        assertEquals(open, yk.getAdapter().getCount());
    }
}
