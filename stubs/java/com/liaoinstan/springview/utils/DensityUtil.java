// 替身：liaoinstan SpringView 的 dp 换算工具。
// Stand-in for com.liaoinstan.springview.utils.DensityUtil.
package com.liaoinstan.springview.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
