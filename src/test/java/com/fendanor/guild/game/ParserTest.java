/*
 * Feeds failed and malformed replies to the HttpUtils parsers and expects null from each one. It
 * then points guild.server at an unreachable port, presses a home row's download button and waits
 * for the 网络异常 toast.
 */
package com.fendanor.guild.game;

import android.view.View;
import android.widget.ListView;

import com.fendanor.guild.R;
import com.fendanor.guild.TestServer;
import com.fendanor.guild.activity.MainActivity;

import http.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNull;

/** 失败的回复解析为 null；取下载地址时网络出错只提示 */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    @Test
    public void failedRepliesGiveNullAndNetworkErrorOnlyToasts() throws Exception {
        // A status of 0 marks a failed reply. Each parser below must return null for it.
        String failed = "{\"status\":0,\"return_code\":\"游戏不存在\"}";
        assertNull(HttpUtils.DNSGameDel(failed));
        assertNull(HttpUtils.DNSdownUrl(failed));
        assertNull(HttpUtils.DNSGameList(failed));
        assertNull(HttpUtils.DNSKaifu(failed));
        // A status of 1 with an empty data array also gives null for comments.
        assertNull(HttpUtils.DNSPinglun("{\"status\":1,\"data\":[]}"));
        // Input that isn't JSON, such as an HTML error page, gives null.
        assertNull(HttpUtils.DNSGameDel("<html>502</html>"));

        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.home_list);
        TestServer.await(() -> list.getChildCount() > 0);
        String server = System.getProperty("guild.server");
        System.setProperty("guild.server", "http://127.0.0.1:1");
        try {
            View row = list.getChildAt(0);
            row.findViewById(R.id.home_game_download).performClick();
            TestServer.await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("guild.server", server);
        }
    }
}
