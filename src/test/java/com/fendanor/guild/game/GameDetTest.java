/*
 * Opens GameDetActivity for game 1 and checks its header and four tabs against TestServer data. It
 * then posts a comment, first without a login and then with one. Game 11 is opened separately to
 * check the rebate format: game 1 shows 5% and game 11 shows 2.50%.
 */
package com.fendanor.guild.game;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanor.bean.PinglunBean;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.four.GameDetActivity;
import com.fendanor.guild.adapter.GameDetListPinglunAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J5：详情头部和四页（简介、礼包、开服、评论）都是这个游戏的数据；登录后发表评论并看到它 */
@RunWith(RobolectricTestRunner.class)
public class GameDetTest {

    @Test
    public void detailAndFourTabsShowTheGameAndLoggedInUserComments() throws Exception {
        TestServer.start();
        GameDetActivity det = Robolectric.buildActivity(GameDetActivity.class, new Intent().putExtra("id", "1")).setup().get();
        TextView name = det.findViewById(R.id.home_game_name);
        ListView gifts = det.findViewById(R.id.gift_list);
        ListView servers = det.findViewById(R.id.qufu_list);
        ListView comments = det.findViewById(R.id.pinglun_list);
        // The header and all three lists load asynchronously, so one wait covers them all before
        // any assertion.
        TestServer.await(() -> name.length() > 0 && gifts.getCount() > 0 && servers.getCount() > 0 && comments.getCount() > 0);
        assertEquals("星辰传说", name.getText().toString());
        assertEquals("5%", ((TextView) det.findViewById(R.id.fanli)).getText().toString());
        // 小数部分不为零的返利照原样显示
        TextView other = Robolectric.buildActivity(GameDetActivity.class, new Intent().putExtra("id", "11")).setup().get().findViewById(R.id.fanli);
        TestServer.await(() -> other.length() > 0);
        assertEquals("2.50%", other.getText().toString());
        TextView intro = det.findViewById(R.id.intro_text);
        TestServer.await(() -> intro.length() > 0);
        assertEquals("星际冒险角色扮演，跨服组队挑战星域首领。", intro.getText().toString());
        assertEquals(2, gifts.getCount());
        assertEquals(4, servers.getCount());
        det.findViewById(R.id.btn_pinglun).performClick();
        // The comment button moves the pager to index 3, which is the fourth tab.
        assertEquals(3, ((android.support.v4.view.ViewPager) det.findViewById(R.id.kf_viewpager)).getCurrentItem());

        // 未登录不能发表；登录后发表，列表最前面是它
        int before = comments.getCount();
        EditText edit = det.findViewById(R.id.pinglun_edit);
        edit.setText("这游戏真好玩");
        det.findViewById(R.id.pinglun_send).performClick();
        // Without a login, sending is refused with the 请先登录 toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // After signing in as this account, the new comment's author is 小红.
        TestServer.login("13800000002");
        det.findViewById(R.id.pinglun_send).performClick();
        TestServer.await(() -> comments.getCount() == before + 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment sits first in the adapter's list.
        PinglunBean first = ((GameDetListPinglunAdapter) comments.getAdapter()).getList().get(0);
        assertEquals("这游戏真好玩", first.content);
        assertEquals("小红", first.nickname);
        // After a successful post the input box is cleared.
        assertEquals("", edit.getText().toString());
    }
}
