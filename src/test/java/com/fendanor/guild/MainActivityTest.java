package com.fendanor.guild;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.fendanor.Tools.Utils;
import com.fendanor.bean.EvenBusBean;
import com.fendanor.guild.activity.MainActivity;
import com.fendanor.guild.view.VersionDialog;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** J1：五个页签点击和滑动切换，消息事件标记消息页签，按两次返回退出 */
    @Test
    public void tabsSwitchMarkMessagesAndBackTwiceExits() throws Exception {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_content);
        assertEquals(5, pager.getAdapter().getCount());
        main.findViewById(R.id.rb_shop).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_information)).isChecked());

        RadioButton message = main.findViewById(R.id.rb_message);
        Object before = message.getCompoundDrawables()[1];
        EvenBusBean event = new EvenBusBean();
        event.id = 1;
        EventBus.getDefault().post(event);
        TestServer.await(() -> message.getCompoundDrawables()[1] != before);
        assertNotSame(before, message.getCompoundDrawables()[1]);

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用！", ShadowToast.getTextOfLatestToast());
        // 第二次返回：100 毫秒后结束并退出进程（测试里不让它跑）
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        android.os.Handler exit = org.robolectric.util.ReflectionHelpers.getField(main, "mHandler");
        assertTrue(exit.hasMessages(0));
    }

    /** J2：授权后比较版本，服务器版本更新时弹出 VersionDialog，确定后下载并安装 */
    @Test
    public void newerServerVersionOpensDialogThatDownloads() throws Exception {
        TestServer.start();
        System.setProperty("guild.version", "9.9");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
            TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.ok).performClick();
            final Intent[] install = new Intent[1];
            TestServer.await(() -> {
                install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return install[0] != null && Intent.ACTION_VIEW.equals(install[0].getAction());
            });
            assertEquals("application/vnd.android.package-archive", install[0].getType());
        } finally {
            System.clearProperty("guild.version");
        }
    }

    /** 版本比较的四种结果 */
    @Test
    public void versionUpdateOutcomes() {
        assertEquals(1, Utils.verison_update("1.1", null));
        assertEquals(2, Utils.verison_update("1.0", null));
        assertEquals(3, Utils.verison_update("v1.x", null));
        assertEquals(4, Utils.verison_update("0.9", null));
    }
}
