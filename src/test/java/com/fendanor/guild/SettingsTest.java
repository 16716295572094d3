/*
 * Covers the settings page and the collection list, each run against the local ApiServer. Switch
 * states set in one SetActivity must show again in a freshly built one, so they have to be read
 * back from storage rather than from the old views. The cache test seeds a file so the size label
 * starts above 0KB, then walks through clearing, the version check and logout, each confirmed
 * through a dialog. The collection test pages a logged-in user's favourites until the end toast
 * and opens a game.
 */
package com.fendanor.guild;

import android.content.Intent;
import android.widget.ListView;

import com.fendanor.Tools.Utils;
import com.fendanor.guild.activity.SetActivity;
import com.fendanor.guild.activity.four.GameDetActivity;
import com.fendanor.guild.activity.four.MyCollectionActivity;
import com.fendanor.guild.view.SwitchButton;
import com.mc.developmentkit.views.SpringView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.fendanor.guild.TestServer.click;
import static com.fendanor.guild.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21 设置、J22 我的收藏 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** 开关存在 SettingInfo 第 1 行，重新打开设置页还是那样 */
    @Test
    public void switchesKeepTheirStoredState() throws Exception {
        TestServer.start();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Only wangluo and anzhuang are toggled; delete is left untouched and must still be off
        // after reopening.
        set.findViewById(R.id.wangluo).performClick();
        set.findViewById(R.id.anzhuang).performClick();
        set.finish();
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertTrue(((SwitchButton) again.findViewById(R.id.wangluo)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.delete)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.anzhuang)).isChecked());
        // Besides the reopened views, the stored setting bean itself is checked: its tan field
        // must read 1.
        assertEquals(1, Utils.getSettingBean().tan);
    }

    /** 清理缓存、已是最新版本、退出登录 */
    @Test
    public void clearsCacheChecksVersionAndLogsOut() throws Exception {
        TestServer.start();
        // login(null) creates a fresh server user, so logout has a signed-in user to remove.
        TestServer.login(null);
        // Writing 4096 bytes into the cache directory makes the size label non-zero before
        // clearing.
        try (FileOutputStream os = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk"))) {
            os.write(new byte[4096]);
        }
        ActivityController<SetActivity> c = Robolectric.buildActivity(SetActivity.class).setup();
        SetActivity set = c.get();
        assertNotEquals("0KB", text(set, R.id.zhazha));
        set.findViewById(R.id.qingli).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("0KB", text(set, R.id.zhazha));
        // The second clear goes through TestServer.click, which idles the looper first. Without
        // that, the press right after the dialog's performClick would be swallowed by
        // ButterKnife's debounce.
        click(set, R.id.qingli);
        assertEquals("暂无缓存垃圾", ShadowToast.getTextOfLatestToast());

        // The version click is repeated inside await because the reply arrives asynchronously.
        // Each retry goes through click, so the debounce is released between attempts.
        TestServer.await(() -> {
            click(set, R.id.version);
            return "当前已是最新版本~".equals(ShadowToast.getTextOfLatestToast());
        });

        click(set, R.id.tuichu);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Confirming logout must remove the stored login user and finish the page.
        assertNull(Utils.getLoginUser());
        assertTrue(set.isFinishing());
    }

    /** 收藏列表分页，点一行打开游戏详情 */
    @Test
    public void collectionPagesAndOpensGame() throws Exception {
        TestServer.start();
        TestServer.login("13800000001");
        MyCollectionActivity act = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = act.findViewById(R.id.myshoulist);
        // This account's collection is expected to hold 12 games: a first page of 10, a second
        // load adding 2, and a third load adding nothing.
        TestServer.await(() -> list.getAdapter().getCount() == 10);
        ((SpringView) act.findViewById(R.id.springview)).getListener().onLoadmore();
        TestServer.await(() -> list.getAdapter().getCount() == 12);
        ((SpringView) act.findViewById(R.id.springview)).getListener().onLoadmore();
        TestServer.awaitToast("已经到底了~");

        // Position 11 is the last of the 12 rows, and the game it opens must receive "12" as its
        // id extra.
        list.performItemClick(null, 11, 11);
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(GameDetActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("12", open.getStringExtra("id"));
    }
}
