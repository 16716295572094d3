// 替身：极光推送接口。推送服务拿不到，初始化什么也不做。
// Stand-in for cn.jpush.android.api.JPushInterface: push service unavailable, init is a no-op.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
