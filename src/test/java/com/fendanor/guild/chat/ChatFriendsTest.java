/*
 * Exercises the chat friend screens after calling ChatLogin.login. The first test searches by id
 * and adds the result. It then checks that the friend list opens ChatActivity for that friend and
 * that the context menu deletes the friend. The second opens a profile and adds the user from
 * there. It then follows the avatar to IconDetActivity, whose image width is checked against the
 * screen width.
 */
package com.fendanor.guild.chat;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.ChatActivity;
import com.fendanor.guild.activity.ChatFriendDetailActivity;
import com.fendanor.guild.activity.ChatFriendListActivity;
import com.fendanor.guild.activity.ChatSearchActivity;
import com.fendanor.guild.activity.IconDetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J12：查找并添加好友，好友列表里打开聊天、长按删除；好友资料和大头像 */
@RunWith(RobolectricTestRunner.class)
public class ChatFriendsTest {

    @Test
    public void searchAddListChatAndDeleteFriend() throws Exception {
        ChatLogin.login();
        ChatSearchActivity search = Robolectric.buildActivity(ChatSearchActivity.class).setup().get();
        // An empty search field is rejected with a toast before any request is made.
        search.findViewById(R.id.btn_queding).performClick();
        assertEquals("请输入好友或工会ID", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("13800000002");
        // TestServer.click idles the looper first; otherwise ButterKnife's debounce from the
        // previous performClick would swallow this press.
        TestServer.click(search, R.id.btn_queding);
        TestServer.await(() -> search.findViewById(R.id.layout_item).getVisibility() == View.VISIBLE);
        assertEquals("小红", TestServer.text(search, R.id.tv_name));
        search.findViewById(R.id.btn_tianjia).performClick();
        TestServer.awaitToast("添加成功~");

        ChatFriendListActivity list = Robolectric.buildActivity(ChatFriendListActivity.class).setup().get();
        ListView friends = list.findViewById(R.id.list_friend);
        // The adapter may still be null before the first reply arrives, hence the null check.
        TestServer.await(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
        assertEquals("(1)", TestServer.text(list, R.id.tv_friend_num));
        friends.performItemClick(null, 0, 0);
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000002", chat.getStringExtra("user_id"));
        // chatType must be 1; getIntExtra falls back to 0, so a missing extra fails this check.
        assertEquals(1, chat.getIntExtra("chatType", 0));
        // Menu item 1001 is handled as the delete action. getMenuInfo is overridden to supply
        // position 0, the only friend, because the plain RoboMenuItem carries no menu info.
        list.onContextItemSelected(new RoboMenuItem(1001) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        });
        TestServer.await(() -> friends.getAdapter().getCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileAddsFriendAndShowsAvatar() throws Exception {
        ChatLogin.login();
        Intent intent = new Intent().putExtra("id", "13800000001");
        ChatFriendDetailActivity detail = Robolectric.buildActivity(ChatFriendDetailActivity.class, intent).setup().get();
        TextView nick = detail.findViewById(R.id.tv_nick);
        // The nickname is filled in from the server reply, so the test waits for its text.
        TestServer.await(() -> nick.getText().toString().equals("昵称：小明"));
        detail.findViewById(R.id.btn_add).performClick();
        // btn_friend_hui becoming visible marks the add as finished.
        TestServer.await(() -> detail.findViewById(R.id.btn_friend_hui).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.img_icon).performClick();
        Intent icon = shadowOf(detail).getNextStartedActivity();
        assertEquals(IconDetActivity.class.getName(), icon.getComponent().getClassName());
        // The avatar URL is built on the published server URL, so the expectation is formed from
        // TestServer.start().url().
        assertEquals(TestServer.start().url() + "/img/head1.png", icon.getStringExtra("icon"));
        // 屏幕宽度已是像素：大头像是屏宽的三分之一，密度大于 1 时也是
        RuntimeEnvironment.setQualifiers("+xhdpi");
        IconDetActivity big = Robolectric.buildActivity(IconDetActivity.class, icon).setup().get();
        assertEquals(big.getWindowManager().getDefaultDisplay().getWidth() / 3, big.findViewById(R.id.img_bigIcon).getLayoutParams().width);
        // Tapping the big image must close it.
        big.findViewById(R.id.img_bigIcon).performClick();
        assertEquals(true, big.isFinishing());
    }
}
