/*
 * Drives ChatActivity, ChatListFragment, MainActivity and the application's connection listener
 * under Robolectric. Apart from the disconnect test, each test first signs in with
 * ChatLogin.login(). The Intent extras user_id and chatType choose the peer and the kind of
 * conversation. The tests check that sent messages survive a new activity instance and show on the
 * messages tab, and that a message reaches its recipient after switching accounts on the same
 * device. They also check that a disconnect reported from a background thread shows a toast
 * without throwing.
 */
package com.fendanor.guild.chat;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.fendanor.guild.Fragment.ChatListFragment;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.ChatActivity;
import com.fendanor.guild.activity.ChatFriendDetailActivity;
import com.fendanor.guild.activity.MainActivity;
import com.fendanor.guild.activity.four.GongHuiDetail;
import com.fendanor.guild.activity.four.LoginActivity;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

import static com.fendanor.guild.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J13：聊天页（"user_id"/"chatType" 的对应），发出的消息保留并列在消息页（J12） */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void sentMessagesStayAndShowOnMessagesTab() throws Exception {
        String me = ChatLogin.login();
        // 不传 chatType：单聊
        Intent intent = new Intent().putExtra("user_id", "13800000002");
        // setup() creates, starts and resumes the activity, so its views can be read at once. With
        // no chatType extra, the title is the raw user_id and button2 stays hidden; in the group
        // test, button2 opens the guild.
        ActivityController<ChatActivity> first = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        assertEquals("13800000002", text(first.get(), android.R.id.title));
        assertEquals(View.GONE, first.get().findViewById(android.R.id.button2).getVisibility());
        EditText edit = first.get().findViewById(android.R.id.edit);
        edit.setText("你好");
        // button1 sends whatever is in the edit box, so the two clicks send two separate messages.
        first.get().findViewById(android.R.id.button1).performClick();
        edit.setText("在吗");
        first.get().findViewById(android.R.id.button1).performClick();
        // The first instance is fully destroyed, so the second instance must load the conversation
        // again instead of reusing this one's list.
        first.pause().stop().destroy();

        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ListView messages = again.findViewById(android.R.id.list);
        // A count of 2 shows that both sends were stored. Item 1 is the later message.
        assertEquals(2, messages.getAdapter().getCount());
        EMMessage last = (EMMessage) messages.getAdapter().getItem(1);
        assertEquals("在吗", last.getBody().getMessage());
        // The username attribute carries the nickname that ChatLogin stored in preferences.
        assertEquals("新用户", last.getStringAttribute("username", null));
        // Row 0 is one of the user's own messages. Tapping its avatar opens the profile page with
        // the signed-in account as the id.
        messages.getAdapter().getView(0, null, messages).findViewById(android.R.id.icon).performClick();
        Intent profile = shadowOf(again).getNextStartedActivity();
        assertEquals(ChatFriendDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(me, profile.getStringExtra("id"));

        // A bare FragmentActivity hosts ChatListFragment, so the messages tab can be checked
        // without MainActivity. commitNow attaches the fragment synchronously, before the
        // findViewById calls below.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatListFragment()).commitNow();
        host.findViewById(R.id.btn_chat_friend).performClick();
        assertEquals("com.fendanor.guild.activity.ChatFriendListActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        ListView tab = host.findViewById(R.id.list_chat);
        // There is a single row because both messages belong to one conversation, and that row
        // shows the last message.
        assertEquals(1, tab.getAdapter().getCount());
        View row = tab.getAdapter().getView(0, null, tab);
        assertEquals("在吗", text(row, R.id.tv_jianjie));
        tab.performItemClick(row, 0, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("13800000002", open.getStringExtra("user_id"));
        // Opening the conversation from the list passes chatType 1 explicitly for this one-to-one
        // chat.
        assertEquals(1, open.getIntExtra("chatType", 0));
    }

    @Test
    public void groupChatTitleOpensGuild() throws Exception {
        ChatLogin.login();
        // chatType 2 opens a group conversation, and user_id then holds the group id.
        Intent intent = new Intent().putExtra("user_id", "20001").putExtra("chatType", 2);
        // 相机已授权、麦克风和定位没有：仍然申请
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Only the camera was granted, so the activity still makes its permission request, which
        // uses request code 18.
        assertEquals(18, shadowOf(chat).getLastRequestedPermission().requestCode);
        ((EditText) chat.findViewById(android.R.id.edit)).setText("大家好");
        chat.findViewById(android.R.id.button1).performClick();
        ListView messages = chat.findViewById(android.R.id.list);
        // Messages sent in this page carry the group chat type.
        assertEquals(EMMessage.ChatType.GroupChat, ((EMMessage) messages.getAdapter().getItem(0)).getChatType());
        chat.findViewById(android.R.id.button2).performClick();
        Intent guild = shadowOf(chat).getNextStartedActivity();
        assertEquals(GongHuiDetail.class.getName(), guild.getComponent().getClassName());
        // Here button2 is visible and opens GongHuiDetail, passing the same id as groupid.
        assertEquals("20001", guild.getStringExtra("groupid"));
    }

    /** J1：发给另一账号的消息，它在本机登录时由消息监听收到，主页消息页签标记有新消息 */
    @Test
    public void messageReachesRecipientAndMarksTab() throws Exception {
        String me = ChatLogin.login();
        // MainActivity is built before the account switch so that its tab is on screen when the
        // message arrives.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mcenter).performClick();
        RadioButton tab = main.findViewById(R.id.rb_message);
        // The top compound drawable is captured by reference. The wait below succeeds once the tab
        // shows a different drawable, which is the new-message mark.
        Object before = tab.getCompoundDrawables()[1];
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("user_id", "13800000002")).setup().get();
        ((EditText) chat.findViewById(android.R.id.edit)).setText("你好");
        chat.findViewById(android.R.id.button1).performClick();
        // Logging the sender out frees the device so it can sign in as the recipient.
        EMClient.getInstance().logout(false);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_hao)).setText("13800000002");
        ((EditText) login.findViewById(R.id.ed_pass)).setText("abc123");
        // The recipient signs in through LoginActivity's own button instead of through ChatLogin.
        TestServer.click(login, R.id.te_login);
        TestServer.await(() -> tab.getCompoundDrawables()[1] != before);
        // On the recipient's side, the conversation is keyed by the sender's account, me.
        assertEquals("你好", EMClient.getInstance().chatManager().getConversation(me).getLastMessage().getBody().getMessage());
    }

    /** 账号被移除等断线（环信在子线程回调连接监听）：提示在主线程弹出，不崩溃 */
    @Test
    public void disconnectOnAnotherThreadShowsNotice() throws Exception {
        // The application's connectionListener field is read by reflection so the test can call it
        // the way the SDK would.
        EMConnectionListener listener = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "connectionListener");
        AtomicReference<Throwable> failed = new AtomicReference<>();
        // onDisconnected runs on a plain thread, not the main thread, to match the SDK calling
        // back from a worker thread.
        Thread sdk = new Thread(() -> listener.onDisconnected(207));
        // Any exception that escapes the thread is recorded here instead of being lost, so
        // assertNull can catch a crash.
        sdk.setUncaughtExceptionHandler((t, e) -> failed.set(e));
        sdk.start();
        // join() makes sure the callback has finished before the check runs.
        sdk.join();
        assertNull(failed.get());
        TestServer.awaitToast("account_removed");
    }
}
