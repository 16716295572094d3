// 替身：开发包的上拉尾，同 liaoinstan DefaultFooter。
// Stand-in for com.mc.developmentkit.views.SimpleFooter.
package com.mc.developmentkit.views;

import android.content.Context;

import com.liaoinstan.springview.container.DefaultFooter;

public class SimpleFooter extends DefaultFooter {

    public SimpleFooter(Context context) {
        super(context);
    }
}
