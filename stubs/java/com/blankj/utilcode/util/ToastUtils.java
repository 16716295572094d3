// 替身：blankj utilcode 1.x 的 ToastUtils。
// Stand-in for com.blankj.utilcode.util.ToastUtils (showShortToast / cancelToast).
package com.blankj.utilcode.util;

import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    public static void showShortToast(CharSequence text) {
        cancelToast();
        toast = Toast.makeText(Utils.context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
