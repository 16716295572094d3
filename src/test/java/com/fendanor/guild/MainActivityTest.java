/*
 * Drives MainActivity under Robolectric against the local ApiServer. TestServer.start must run
 * before each activity is built, so that guild.server already points at that server. One test
 * checks that tab clicks and pager swipes stay in step and that two back presses queue a delayed
 * exit. Another sets a newer version through a system property to reach the update dialog and the
 * download path. The last pins the four return codes of Utils.verison_update.
 */
package com.fendanor.guild;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fendanor.Tools.Utils;
import com.fendanor.guild.activity.MainActivity;
import com.fendanor.guild.view.VersionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** J1：五个页签点击和滑动切换，按两次返回退出（新消息标记见 chat.ChatTest） */
    @Test
    public void tabsSwitchAndBackTwiceExits() throws Exception {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_content);
        // The pager must hold five pages; rb_shop maps to index 2, and moving the pager to 3 must
        // check rb_information, so the tab binding works in both directions.
        assertEquals(5, pager.getAdapter().getCount());
        main.findViewById(R.id.rb_shop).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_information)).isChecked());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast and does not leave the app.
        assertEquals("再按一次退出应用！", ShadowToast.getTextOfLatestToast());
        // 第二次返回：100 毫秒后结束并退出进程（测试里不让它跑）
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The test reads the activity's private mHandler by reflection and checks that a message
        // with what 0 is pending. It never idles the looper, so the queued exit does not run.
        android.os.Handler exit = org.robolectric.util.ReflectionHelpers.getField(main, "mHandler");
        assertTrue(exit.hasMessages(0));
    }

    /** J2：授权后比较版本，服务器版本更新时弹出 VersionDialog，确定后下载；下到的不是本应用签名的包，删掉不装 */
    @Test
    public void newerServerVersionOpensDialogThatDownloadsAndRefusesUnsignedPackage() throws Exception {
        TestServer.start();
        // guild.version is set before the activity starts and cleared in finally, so it cannot
        // leak into later tests in the same JVM.
        System.setProperty("guild.version", "9.9");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The version check is driven from the permission callback with request code 1 and
            // result 0, which equals PackageManager.PERMISSION_GRANTED. Granting on the shadow
            // first keeps any later permission check consistent with it.
            main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
            TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView ok = dialog.findViewById(R.id.ok);
            ok.performClick();
            // The label turning to 重新下载 marks the end of the download attempt. Only after that are
            // the failure toast and the removal of the apk file checked.
            TestServer.await(() -> "重新下载".equals(ok.getText().toString()));
            assertEquals("更新失败", ShadowToast.getTextOfLatestToast());
            assertFalse(Utils.getApkFile("1").exists());
        } finally {
            System.clearProperty("guild.version");
        }
    }

    /** 版本比较的四种结果 */
    @Test
    public void versionUpdateOutcomes() {
        // Each input is passed with a null second argument and must give its own fixed code from 1
        // to 4; v1.x is the non-numeric input.
        assertEquals(1, Utils.verison_update("1.1", null));
        assertEquals(2, Utils.verison_update("1.0", null));
        assertEquals(3, Utils.verison_update("v1.x", null));
        assertEquals(4, Utils.verison_update("0.9", null));
    }
}
