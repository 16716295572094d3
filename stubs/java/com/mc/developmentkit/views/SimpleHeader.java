// 替身：开发包的下拉头，同 liaoinstan DefaultHeader。
// Stand-in for com.mc.developmentkit.views.SimpleHeader.
package com.mc.developmentkit.views;

import android.content.Context;

import com.liaoinstan.springview.container.DefaultHeader;

public class SimpleHeader extends DefaultHeader {

    public SimpleHeader(Context context) {
        super(context);
    }
}
