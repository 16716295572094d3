// 替身：liaoinstan SpringView 的默认下拉头。
// Stand-in for com.liaoinstan.springview.container.DefaultHeader.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Fixed-text TextView; SpringView's is a BaseHeader.
 */
public class DefaultHeader extends TextView {

    public DefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在刷新...");
    }
}
