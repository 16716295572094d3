package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 替身：改过的 EaseUI 里的 PreSharedManager，按键存取字符串（如公会 id -> 公会图标）。
 * Stand-in for the locally modified EaseUI's PreSharedManager: strings by key in SharedPreferences.
 */
public class PreSharedManager {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ease_pre", Context.MODE_PRIVATE);
    }

    public static void setString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(String key, Context context) {
        return prefs(context).getString(key, null);
    }
}
