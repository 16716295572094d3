/*
 * Runs game 1's download from the home list: a failed url fetch, a slow download showing progress,
 * a pause, a fast resume to completion, install, and deletion in DownloadActivity.
 * DownloadActivity and GameDetActivity stay open next to MainActivity so their views can be
 * checked as the task changes. GameApi.speed sets the pace and is reset after the test.
 */
package com.fendanor.guild.game;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.MainActivity;
import com.fendanor.guild.activity.four.DownloadActivity;
import com.fendanor.guild.activity.four.GameDetActivity;
import com.fendanor.guild.manager.DownloadManager;

import guild.server.GameApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J4：首页一行下载，进度、暂停、继续到安装；详情页的下载数跟着变；下载管理里删除 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @After
    public void normalSpeed() {
        GameApi.speed = 128;
    }

    @Test
    public void rowDownloadsPausesResumesInstallsAndIsDeleted() throws Exception {
        TestServer.start();
        // The low speed keeps the download running long enough to see 暂停 and the progress text.
        GameApi.speed = 16;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 下载管理开着时任务数一变就重新列出
        DownloadActivity down = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ListView tasks = down.findViewById(R.id.list);
        ListView list = main.findViewById(R.id.home_list);
        TestServer.await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        TextView btn = row.findViewById(R.id.home_game_download);
        TextView size = row.findViewById(R.id.size);

        // 取下载地址时网络出错，再点仍会去取
        String up = System.getProperty("guild.server");
        // Pointing guild.server at port 1 on localhost makes the url request fail with the 网络异常
        // toast. The property is restored before the second click, which must fetch the url again.
        System.setProperty("guild.server", "http://127.0.0.1:1");
        btn.performClick();
        TestServer.awaitToast("网络异常");
        System.setProperty("guild.server", up);
        btn.performClick();
        // While downloading, the button reads 暂停 and the size text ends with the total, /1.2M.
        TestServer.await(() -> btn.getText().toString().equals("暂停") && size.getText().toString().endsWith("/1.2M"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.down_layout).getVisibility());
        TestServer.await(() -> tasks.getAdapter().getCount() == 1);
        GameDetActivity det = Robolectric.buildActivity(GameDetActivity.class, new Intent().putExtra("id", "1")).setup().get();
        TextView count = det.findViewById(R.id.downloading_count);
        // The detail page counts one active download while the task runs.
        assertEquals("1", count.getText().toString());

        btn.performClick();
        TestServer.await(() -> btn.getText().toString().equals("继续"));
        // Once the task is paused, the detail page hides the count.
        assertEquals(View.GONE, count.getVisibility());
        // The high speed lets the resumed download finish within the wait.
        GameApi.speed = 1000000;
        btn.performClick();
        TestServer.await(() -> btn.getText().toString().equals("安装"));
        AppInfo game = new AppInfo();
        game.id = 1;
        File apk = DownloadManager.getInstance().getApkFile(game);
        byte[] b = Files.readAllBytes(apk.toPath());
        // The file must be exactly 1.2 MiB: 1.2 * 1024 * 1024 = 1258291.2, which the cast cuts to
        // 1258291 bytes.
        assertEquals((int) (1.2 * 1024 * 1024), b.length);
        // Byte i must equal (byte)(i * 31 + 1), so a resume that skipped or repeated bytes fails
        // here. For example, i = 9 gives 280, which is stored as the byte 24.
        for (int i = 0; i < b.length; i++) assertEquals((byte) (i * 31 + 1), b[i]);
        // On a finished task the button starts a VIEW intent with the apk MIME type.
        btn.performClick();
        Intent install = HomeTest.next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The task stays listed in the download manager after install.
        assertEquals(1, tasks.getAdapter().getCount());
        // Rows are laid out later than the adapter fills, so the test waits for a child view
        // before clicking.
        TestServer.await(() -> tasks.getChildCount() > 0);
        tasks.getChildAt(0).findViewById(R.id.delete).performClick();
        // Deleting the only task shows the empty message, removes the apk file and resets the home
        // row to 下载.
        assertEquals("当前没有下载任务", ((TextView) down.findViewById(R.id.error_text)).getText().toString());
        assertFalse(apk.exists());
        assertEquals("下载", btn.getText().toString());
    }
}
