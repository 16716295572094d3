package com.fendanor.guild.activity.four;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanor.Tools.Utils;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;

import http.HttpCom;

/**
 * 用户服务协议
 */
public class XieYiActivity extends BaseFragmentActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_xieyi);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("服务协议");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((WebView) findViewById(R.id.xieyi_web)).loadUrl(HttpCom.server(HttpCom.XieYi));
    }
}
