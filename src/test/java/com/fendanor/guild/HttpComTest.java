package com.fendanor.guild;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import http.HttpCom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpComTest {
    /** HttpCom.POST 经 guild.server 设置到达替身服务器，handler 收到回复 */
    @Test
    public void postReachesServerThroughSetting() throws Exception {
        TestServer.start();
        final List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        };
        HttpCom.POST(handler, HttpCom.VisonURL, null, false);
        TestServer.await(() -> !got.isEmpty());
        assertEquals(1, got.get(0).what);
        assertTrue(got.get(0).obj.toString().contains("\"status\":1"));
    }
}
