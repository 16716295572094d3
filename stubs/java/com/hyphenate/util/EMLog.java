package com.hyphenate.util;

import android.util.Log;

/**
 * 替身：环信 SDK 的 EMLog，转给 android.util.Log。
 * Stand-in for Hyphenate's EMLog, handing on to android.util.Log.
 */
public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
