/*
 * Reads and writes named parameters as strings in the share_data SharedPreferences file, with
 * writes applied asynchronously.
 */
package com.fendanor.guild.huanxinUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天用的本地参数（昵称 userName、头像 userHeadImg）
 */
public class SharedPreferencesUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    //保存参数，null 则删除
    public static void setParam(Context context, String key, Object object) {
        // Every value is stored as its toString text, so a later read returns a String rather than
        // the original type. putString with null removes the key.
        prefs(context).edit().putString(key, object == null ? null : object.toString()).apply();
    }

    //读取参数，没有则返回默认值
    public static Object getParam(Context context, String key, Object defaultObject) {
        // Reads through getAll so a value of any stored type is returned. The default applies only
        // when the key is absent.
        Object v = prefs(context).getAll().get(key);
        return v != null ? v : defaultObject;
    }
}
