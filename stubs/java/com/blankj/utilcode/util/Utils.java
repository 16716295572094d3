// 替身：blankj utilcode 的 Utils（只有 init，存下全局 Context）。
// Stand-in for com.blankj.utilcode.util.Utils (1.x init(Context)).
package com.blankj.utilcode.util;

import android.content.Context;

public class Utils {

    static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }
}
