// 替身：开发包的吐司工具。
// Stand-in for com.mc.developmentkit.utils.ToastUtil.
package com.mc.developmentkit.utils;

import android.widget.Toast;

import org.xutils.x;

public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(x.app(), text, Toast.LENGTH_SHORT).show();
    }
}
