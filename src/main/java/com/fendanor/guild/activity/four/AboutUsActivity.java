/*
 * Shows the about page. initView sets the title bar and posts one request to HttpCom.VisonURL. The
 * handler then fills the app name, version, website and customer-service QQ from
 * HttpUtils.DNSAboutUs, or shows a network error toast.
 */
package com.fendanor.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.fendanor.bean.AboutUs;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.manager.TitleManger;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

/**
 * 关于我们：显示 Base/about_us 的应用名、版本、官网和客服 QQ
 */
public class AboutUsActivity extends BaseFragmentActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_about_us);
        TitleManger.getInsetance().setContext(this);
        TitleManger.getInsetance().setBack();
        TitleManger.getInsetance().setTitle("关于我们");
        // No parameters are sent. The reply arrives in handler with what 1 for a response body and
        // 2 for a network failure.
        HttpCom.POST(handler, HttpCom.VisonURL, null, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If parsing returns null, the text views keep their layout defaults and no
                    // message is shown.
                    AboutUs about = HttpUtils.DNSAboutUs(msg.obj.toString());
                    if (about != null) {
                        ((TextView) findViewById(R.id.app_name)).setText(about.appname);
                        ((TextView) findViewById(R.id.version)).setText("版本号：" + about.version_hao);
                        ((TextView) findViewById(R.id.website)).setText("官网：" + about.guanwang);
                        ((TextView) findViewById(R.id.kefu)).setText("客服QQ：" + about.kefuQQ);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
