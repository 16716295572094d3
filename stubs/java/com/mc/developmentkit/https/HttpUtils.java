// 替身：开发包的网络请求，交给 HttpCom.POST（xUtils，地址经 HttpCom.server 换成 guild.server）。
// Stand-in for com.mc.developmentkit.https.HttpUtils (POST through HttpCom).
package com.mc.developmentkit.https;

import android.os.Handler;

import java.util.Map;

import http.HttpCom;

public class HttpUtils {

    /**
     * post 请求，成功 what=1、obj 为返回串，失败 what=2。最后一个参数调用方都传 false，这里不用
     */
    public static void POST(Handler handler, String url, Map<String, String> map, boolean encrypt) {
        HttpCom.POST(handler, url, map, false);
    }
}
