// 替身：开发包的下拉刷新容器，就是 liaoinstan 的那一个。
// Stand-in for com.mc.developmentkit.views.SpringView; the liaoinstan SpringView does the work.
package com.mc.developmentkit.views;

import android.content.Context;
import android.util.AttributeSet;

public class SpringView extends com.liaoinstan.springview.widget.SpringView {

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
