/*
 * Checks the ranking screen against the server's games sorted by down_num, highest first. The top
 * three names fill the header views, and the list starts from the fourth-ranked game with 7 rows
 * on its first page. The first header download button is pressed once while fetching its address
 * fails, and then again until progress shows and it is paused. The list is then paged until the
 * end toast.
 */
package com.fendanor.guild.category;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.four.PaiHangActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mc.developmentkit.views.SpringView;

import guild.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** J7：排行前三在头部，其余在列表；头部的下载按钮走 DownloadManager；翻到底 */
@RunWith(RobolectricTestRunner.class)
public class PaiHangTest {

    @Test
    public void rankingShowsTopThreeListDownloadsAndPages() throws Exception {
        ApiServer server = TestServer.start();
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : server.list("games")) ranked.add(e.getAsJsonObject());
        // Negating down_num sorts in descending order; List.sort is stable, so games with equal
        // counts keep their server order.
        ranked.sort(Comparator.comparingLong(g -> -g.get("down_num").getAsLong()));

        PaiHangActivity act = Robolectric.buildActivity(PaiHangActivity.class).setup().get();
        TextView name1 = act.findViewById(R.id.name1);
        ListView list = act.findViewById(R.id.listview);
        // An empty first header name means the ranking reply has not been applied yet.
        TestServer.await(() -> name1.getText().length() > 0);
        assertEquals(ranked.get(0).get("game_name").getAsString(), name1.getText().toString());
        assertEquals(ranked.get(1).get("game_name").getAsString(), TestServer.text(act, R.id.name2));
        assertEquals(ranked.get(2).get("game_name").getAsString(), TestServer.text(act, R.id.name3));
        assertEquals(7, list.getAdapter().getCount());
        assertEquals(ranked.get(3).get("game_name").getAsString(), ((AppInfo) list.getAdapter().getItem(0)).name);

        // 第一名下载，出现进度后暂停
        TextView dowm1 = act.findViewById(R.id.dowm1);
        assertEquals("下载", dowm1.getText().toString());
        // 取下载地址时网络出错，再点仍会去取
        String up = System.getProperty("guild.server");
        // guild.server is pointed at port 1 on localhost so the address request fails. Restoring
        // it afterwards lets the next click succeed, showing the failure left the button ready to
        // fetch again.
        System.setProperty("guild.server", "http://127.0.0.1:1");
        dowm1.performClick();
        TestServer.awaitToast("网络异常");
        System.setProperty("guild.server", up);
        dowm1.performClick();
        // A label ending in % means progress is showing, and the third click pauses the download.
        TestServer.await(() -> dowm1.getText().toString().endsWith("%"));
        dowm1.performClick();
        TestServer.await(() -> dowm1.getText().toString().equals("继续"));

        // 上拉加载到底
        SpringView springview = act.findViewById(R.id.springview);
        springview.getListener().onLoadmore();
        // After one more load, the list holds every game except the three shown in the header.
        TestServer.await(() -> list.getAdapter().getCount() == ranked.size() - 3);
        springview.getListener().onLoadmore();
        TestServer.awaitToast("已经到底了~");
        assertEquals(ranked.size() - 3, list.getAdapter().getCount());
    }
}
