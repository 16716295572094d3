/*
 * Loads MainActivity's home list from TestServer and checks the first game, the classification and
 * gift entry buttons, and opening a game's detail page. next() returns the next activity started
 * anywhere in the application. DownloadTest and DownloadStatesTest use it as well.
 */
package com.fendanor.guild.game;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.MainActivity;
import com.fendanor.guild.activity.four.ClassificationActivit;
import com.fendanor.guild.activity.four.GameDetActivity;
import com.fendanor.guild.activity.four.GiftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J3：首页列出推荐游戏，分类和礼包入口，点游戏进详情 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeListsRecommendedGamesAndOpensThem() throws Exception {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.home_list);
        // Waits until the adapter holds all four recommended games and at least one row is laid
        // out.
        TestServer.await(() -> list.getAdapter().getCount() == 4 && list.getChildCount() > 0);
        assertEquals("星辰传说", ((TextView) list.getChildAt(0).findViewById(R.id.home_game_name)).getText().toString());
        assertEquals("下载", ((TextView) list.getChildAt(0).findViewById(R.id.home_game_download)).getText().toString());

        main.findViewById(R.id.home_fenlei).performClick();
        assertEquals(ClassificationActivit.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.home_gift).performClick();
        assertEquals(GiftActivity.class.getName(), next().getComponent().getClassName());
        // Tapping row 1 opens the detail page for game id 2.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent det = next();
        assertEquals(GameDetActivity.class.getName(), det.getComponent().getClassName());
        assertEquals("2", det.getStringExtra("id"));
    }

    /**
     * Reads from the application's shadow rather than from one activity, so starts from any
     * activity are seen. Each call takes one started intent off the queue.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
