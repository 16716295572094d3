/*
 * Shows a guild announcement by loading the "url" intent extra into a MyWebView, with the title
 * bar offset by Utils. Tapping btn_back closes the screen.
 */
package com.fendanor.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendanor.Tools.MyWebView;
import com.fendanor.Tools.Utils;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;

/**
 * 公会公告详情：网页显示 "url"
 */
public class GongGaoDetail extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.myWeb)
    MyWebView webView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_gonggao_detail);
        // ButterKnife.bind(this) looks up the annotated views in the activity's content, so it
        // must come after setContentView.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        finish();
    }
}
