/*
 * Points guide screen. On start it posts an empty form to the guide endpoint and shows the parsed
 * text in guide, while a ViewPager below holds two pages picked by the huoqu and shiyong buttons.
 * Replies come back through handler: what 1 carries the response body and what 2 means the network
 * request failed.
 */
package com.fendanor.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.JiFenFragmentAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 我的积分：积分指南，下面两页是积分获取和积分使用记录
 */
public class JiFenguideActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.guide)
    TextView guide;
    @BindView(R.id.jifen_pager)
    ViewPager jifenPager;

    @Override
    public void initView() {
        setContentView(R.layout.activity_jifen_guide);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        jifenPager.setAdapter(new JiFenFragmentAdapter(getSupportFragmentManager()));
        // The reply is delivered to handler, which writes into guide, so binding must already be
        // done before this request is sent.
        HttpCom.POST(handler, HttpCom.JFZNURL, new HashMap<String, String>(), false);
    }

    @OnClick({R.id.back, R.id.huoqu, R.id.shiyong})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.huoqu:
                jifenPager.setCurrentItem(0);
                break;
            case R.id.shiyong:
                jifenPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, the main
     * thread here, so handleMessage can touch guide directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null result from the parser leaves the previous guide text in place.
                    // msg.obj must be non-null, or toString() throws.
                    String text = HttpUtils.DNSJFZN(msg.obj.toString());
                    if (text != null) {
                        guide.setText(text);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
