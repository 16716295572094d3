/*
 * Shows the user service agreement by loading the page at HttpCom.server(HttpCom.XieYi) into a
 * plain WebView, below a title bar with a back button.
 */
package com.fendanor.guild.activity.four;

import android.webkit.WebView;
import android.widget.ImageView;

import com.fendanor.Tools.Utils;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.manager.TitleManger;

import http.HttpCom;

/**
 * 用户服务协议
 */
public class XieYiActivity extends BaseFragmentActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_xieyi);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        TitleManger title = TitleManger.getInsetance();
        title.setContext(this);
        title.setBack();
        title.setTitle("服务协议");
        ((WebView) findViewById(R.id.xieyi_web)).loadUrl(HttpCom.server(HttpCom.XieYi));
    }
}
