/*
 * Seeds a paused download record for game 2 whose url points at an apk the server lacks. It then
 * drives that game's home-row button through 继续, 重试, 安装 and 打开. The button label is the only state
 * the test observes. GameApi.speed is raised so the download finishes quickly, and the @After
 * method puts it back to 128 so later tests run at the normal pace.
 */
package com.fendanor.guild.game;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanor.Tools.DbUtils;
import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.MainActivity;

import guild.server.ApiServer;
import guild.server.GameApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 下载状态：暂停的任务地址失效 → 重试 → 重新取地址下载完 → 装上后 → 打开 */
@RunWith(RobolectricTestRunner.class)
public class DownloadStatesTest {

    @After
    public void normalSpeed() {
        // Restores the default download pace after each test, including a failed one.
        GameApi.speed = 128;
    }

    @Test
    public void brokenPausedTaskRetriesThenInstalledGameOpens() throws Exception {
        ApiServer server = TestServer.start();
        GameApi.speed = 1000000;
        AppInfo paused = new AppInfo();
        paused.id = 2;
        // With btnStatus 6, the row's button reads 继续, as the assertion below checks.
        paused.btnStatus = 6;
        paused.packagename = "com.game.longcheng";
        // The server has no 999.apk, so continuing from this url fails and the button turns to 重试.
        paused.url = server.url() + "/down/999.apk";
        // The record must be saved before MainActivity starts so that the home list picks it up.
        DbUtils.getDB().saveOrUpdate(paused);

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = c.get().findViewById(R.id.home_list);
        // Row 1 of the home list is game 2. More than one child means that row has been laid out.
        TestServer.await(() -> list.getChildCount() > 1);
        TextView btn = list.getChildAt(1).findViewById(R.id.home_game_download);
        assertEquals("继续", btn.getText().toString());
        btn.performClick();
        TestServer.await(() -> btn.getText().toString().equals("重试"));
        // Retrying fetches a fresh download url instead of reusing the broken one, and the
        // download then runs to 安装.
        btn.performClick();
        TestServer.await(() -> btn.getText().toString().equals("安装"));

        // 装上游戏包后回到首页：检查安装状态，变成“打开”，点了启动游戏
        String pkg = paused.packagename;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The shadow package manager gets the package and a launcher activity with a MAIN/LAUNCHER
        // filter, so a launch intent for the package can be resolved.
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        // Pausing and resuming the activity makes the home page check installed packages again,
        // which turns the button into 打开.
        c.pause().resume();
        TestServer.await(() -> btn.getText().toString().equals("打开"));
        btn.performClick();
        // The started intent must target the launcher activity registered above.
        assertEquals(launcher, HomeTest.next().getComponent());
    }
}
