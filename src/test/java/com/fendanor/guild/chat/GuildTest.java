/*
 * Walks one signed-in user through the guild flow for guild 20001: search, information page, join,
 * detail page, a notice, the member list and quitting. Most pages are built from the Intent that
 * the previous page started, so the flow depends on the extras each screen passes on. The member
 * list is opened directly with a gonghuiid extra. Member counts come from TestServer data and
 * change with the join request: /1 before joining and /2 after.
 */
package com.fendanor.guild.chat;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.fendanor.Tools.MyWebView;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.ChatActivity;
import com.fendanor.guild.activity.ChatSearchActivity;
import com.fendanor.guild.activity.four.GongGaoDetail;
import com.fendanor.guild.activity.four.GongHuiDetail;
import com.fendanor.guild.activity.four.GongHuiInformationActivity;
import com.fendanor.guild.activity.four.GonghuiChengyuanList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.fendanor.guild.TestServer.click;
import static com.fendanor.guild.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14：找到公会、加入、看详情和成员、读公告、和成员聊天（不能和自己聊）、退出 */
@RunWith(RobolectricTestRunner.class)
public class GuildTest {

    @Test
    public void findJoinReadMembersAndQuit() throws Exception {
        ChatLogin.login();
        ChatSearchActivity search = Robolectric.buildActivity(ChatSearchActivity.class).setup().get();
        search.findViewById(R.id.brn_search_gonghui).performClick();
        ((EditText) search.findViewById(R.id.et_search)).setText("20001");
        click(search, R.id.btn_queding);
        // The result row stays hidden until the search reply arrives, so its visibility is the
        // signal to go on.
        TestServer.await(() -> search.findViewById(R.id.layout_gonghui_item).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.layout_gonghui_item).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(GongHuiInformationActivity.class.getName(), next.getComponent().getClassName());

        // The information page loads asynchronously, so the test waits for the guild name before
        // reading other fields.
        GongHuiInformationActivity info = Robolectric.buildActivity(GongHuiInformationActivity.class, next).setup().get();
        TestServer.await(() -> text(info, R.id.tv_gonghui_name).equals("星辰公会"));
        // The member count text ends with /1) before joining, meaning one member.
        assertTrue(text(info, R.id.tv_chengyuan_num).endsWith("/1)"));
        info.findViewById(R.id.btn_jiaru).performClick();
        TestServer.awaitToast("成功加入工会~");
        // The successful join starts GongHuiDetail. Its Intent is taken only after the toast
        // confirms the join.
        next = shadowOf(info).getNextStartedActivity();

        GongHuiDetail detail = Robolectric.buildActivity(GongHuiDetail.class, next).setup().get();
        TestServer.await(() -> text(detail, R.id.tv_chengyuan_num).endsWith("/2)"));
        // (2) is the number of notices the guild has.
        assertEquals("(2)", text(detail, R.id.tv_gonggao_num));
        ((GridView) detail.findViewById(R.id.grid_game)).performItemClick(null, 0, 0);
        // Tapping the first game in the grid starts a page with id 1.
        assertEquals("1", shadowOf(detail).getNextStartedActivity().getStringExtra("id"));
        ListView notices = detail.findViewById(R.id.list_gonggao);
        notices.performItemClick(null, 0, 0);
        Intent notice = shadowOf(detail).getNextStartedActivity();
        GongGaoDetail page = Robolectric.buildActivity(GongGaoDetail.class, notice).setup().get();
        MyWebView web = page.findViewById(R.id.myWeb);
        // The notice page loads a URL built from the server base, the guild id 20001 and the
        // notice index 0.
        assertEquals(TestServer.start().url() + "/notice/20001/0.html", shadowOf(web).getLastLoadedUrl());

        Intent members = new Intent().putExtra("gonghuiid", "20001");
        GonghuiChengyuanList list = Robolectric.buildActivity(GonghuiChengyuanList.class, members).setup().get();
        ListView rows = list.findViewById(R.id.list_chengyuan);
        // The adapter is null until the reply arrives, so the wait checks it before counting the
        // two members.
        TestServer.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Row 1 is the signed-in user, and tapping it only shows the can't-chat-with-yourself
        // toast.
        rows.performItemClick(null, 1, 1);
        assertEquals("不能和自己聊天哦~", ShadowToast.getTextOfLatestToast());
        // Row 0 is the other member. Tapping it opens ChatActivity with that member's account as
        // user_id.
        rows.performItemClick(null, 0, 0);
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000002", chat.getStringExtra("user_id"));

        // Quitting from the detail page toasts and then returns to the information page.
        detail.findViewById(R.id.btn_tuichu).performClick();
        TestServer.awaitToast("成功退出工会");
        assertEquals(GongHuiInformationActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
