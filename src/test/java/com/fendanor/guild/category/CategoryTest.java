/*
 * Checks the category screens against the data held by the ApiServer. The intent that the category
 * list starts is reused to build GameCategoryActivity, so both screens are tested as one flow.
 * Expected counts come from the server's games list, not from constants. A second test feeds a
 * reply with an empty data array to three HttpUtils parsers.
 */
package com.fendanor.guild.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fendanor.bean.AppInfo;
import com.fendanor.bean.GameFenleiBean;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.four.ClassificationActivit;
import com.fendanor.guild.activity.four.GameCategoryActivity;
import com.fendanor.guild.adapter.MyGameListAdapter;
import com.google.gson.JsonElement;
import com.liaoinstan.springview.widget.SpringView;

import guild.server.ApiServer;
import http.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6：分类列表，进入一个分类只看到它的游戏，按名字搜索，翻到底 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void categoryShowsItsGamesSearchesAndPages() throws Exception {
        ApiServer server = TestServer.start();
        ClassificationActivit act = Robolectric.buildActivity(ClassificationActivit.class).setup().get();
        ListView types = act.findViewById(R.id.list);
        // The wait is for more than one row because row 1, not row 0, is opened.
        TestServer.await(() -> types.getAdapter().getCount() > 1);
        GameFenleiBean type = (GameFenleiBean) types.getAdapter().getItem(1);
        types.performItemClick(null, 1, 1);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(type.name, intent.getStringExtra("name"));

        GameCategoryActivity cat = Robolectric.buildActivity(GameCategoryActivity.class, intent).setup().get();
        MyGameListAdapter games = (MyGameListAdapter) ((ListView) cat.findViewById(R.id.gameList)).getAdapter();
        TestServer.await(() -> games.getCount() > 0);
        // type.num from the category row must equal the number of games shown, and each game's
        // game_type_id on the server must match the category id.
        assertEquals(type.num, games.getCount());
        for (AppInfo app : games.getList()) {
            assertEquals(type.id + "", server.find("games", "id", app.id + "").get("game_type_id").getAsString());
        }

        // 按名字的一部分搜索，空搜索回到本分类的全部游戏
        int found = 0;
        // Matches are counted over every server game, not just this category, so the search result
        // is expected to filter by name alone; want is a final copy for the lambda.
        for (JsonElement e : server.list("games")) {
            if (e.getAsJsonObject().get("game_name").getAsString().contains("江湖")) found++;
        }
        int want = found;
        ((EditText) cat.findViewById(R.id.game_name)).setText("江湖");
        cat.findViewById(R.id.sreach).performClick();
        TestServer.await(() -> games.getCount() == want);
        for (AppInfo app : games.getList()) assertTrue(app.name.contains("江湖"));
        ((EditText) cat.findViewById(R.id.game_name)).setText("");
        cat.findViewById(R.id.sreach).performClick();
        // An empty search must restore the category's full list of type.num games.
        TestServer.await(() -> games.getCount() == type.num);

        // 上拉到底
        ((SpringView) cat.findViewById(R.id.springview)).getListener().onLoadmore();
        TestServer.awaitToast("已经到底了~");
        // Loading past the end shows the end toast and leaves the count unchanged.
        assertEquals(type.num, games.getCount());
    }

    @Test
    public void parsersGiveNullOnEmptyList() {
        // A reply with status 1 and an empty data array must make each of the three parsers return
        // null rather than an empty list.
        String empty = "{\"status\":1,\"return_code\":\"成功\",\"data\":[]}";
        assertNull(HttpUtils.DNSfenlei(empty));
        assertNull(HttpUtils.DNSGameList(empty));
        assertNull(HttpUtils.DNSJiJiang(empty));
    }
}
