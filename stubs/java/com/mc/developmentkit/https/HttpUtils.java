// 替身：开发包的网络请求，交给 xUtils，地址经 HttpCom.server 换成 guild.server。
// Stand-in for com.mc.developmentkit.https.HttpUtils (POST through xUtils).
package com.mc.developmentkit.https;

import android.os.Handler;
import android.os.Message;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

import http.HttpCom;

public class HttpUtils {

    /**
     * post 请求，成功 what=1、obj 为返回串，失败 what=2。最后一个参数调用方都传 false，这里不用
     */
    public static void POST(final Handler handler, String url, Map<String, String> map, boolean encrypt) {
        RequestParams params = new RequestParams(HttpCom.server(url));
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                handler.sendMessage(handler.obtainMessage(1, result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
