// 替身：liaoinstan SpringView 的默认上拉尾。
// Stand-in for com.liaoinstan.springview.container.DefaultFooter.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Fixed-text TextView; SpringView's is a BaseFooter.
 */
public class DefaultFooter extends TextView {

    public DefaultFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
    }
}
