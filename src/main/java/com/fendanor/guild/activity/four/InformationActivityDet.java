/*
 * Shows an article page in a WebView and lets a logged-in user request share data for it. onCreate
 * binds the views and reads the serialized InformationBean from the "info" extra. initView then
 * loads the bean's url, and initData attaches the WebViewClient that stays in effect. The share
 * button sends the user to LoginActivity when no user is logged in or no bean is present.
 * Otherwise Share POSTs the article id, and shareHandler turns the reply into a ShareInfo that it
 * passes to ShareActivity, or shows a failure toast. The back button finishes the screen.
 */
package com.fendanor.guild.activity.four;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.InformationBean;
import com.fendanor.bean.ShareInfo;
import com.fendanor.guild.R;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class InformationActivityDet extends FragmentActivity {
    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.information_webview)
    WebView informationWebview;
    @BindView(R.id.con)
    RelativeLayout con;
    /**
     * Set once in onCreate from the intent; initView reads its url and Share reads its id.
     */
    private InformationBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_det);
        // The fields bound here are used from the next line on; binding also routes back and share
        // clicks to onClick.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou1);
        // initView loads info.url straight away, so the "info" extra has to be present when this
        // screen is started.
        info = (InformationBean) getIntent().getSerializableExtra("info");

        title.setText("资讯详情");
        back.setVisibility(View.VISIBLE);
        share.setVisibility(View.VISIBLE);
        // initView must run first because it starts the page load; initData then replaces the
        // WebViewClient set in initView, so its client is the one that handles later navigation.
        initView();
        initData();
    }

    private void initView() {
        WebSettings webSettings = informationWebview.getSettings();
        // A wide viewport combined with overview mode lays the page out at its own viewport width
        // and then zooms out so it fits the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        informationWebview.loadUrl(info.url);
        informationWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回true说明你自己处理网页的跳转
                view.loadUrl(url);
                // Loading the url in this same view and returning true keeps link taps inside this
                // WebView instead of handing them to another app.
                return true;
            }
        });
    }
    private void initData() {
        // This client replaces the one from initView; its start and finish callbacks do nothing,
        // and errors fall through to the default handling.
        informationWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回true说明你自己处理网页的跳转
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @OnClick({R.id.share, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                //分享
                if (Utils.getLoginUser() == null || info==null)
                    startActivity(new Intent(InformationActivityDet.this, LoginActivity.class));//去登陆
                else
                    Share();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Only the article id is sent. The reply arrives on shareHandler.
     */
    private void Share(){
        HashMap<String, String> map = new HashMap<>();
        // Appending "" turns the id into the string form that the request map needs.
        map.put("article_id", info.id + "");
        HttpCom.POST(shareHandler, "https://www.guild.example/app.php/Article/get_share_info", map, false);
    }
    /**
     * Created as an activity field, so it uses the main thread's Looper and handleMessage runs on
     * the UI thread; only what == 1 is acted on.
     */
    Handler shareHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://请求成功
                    // A null parse result means the reply gave no usable share data and leads to
                    // the failure toast.
                    ShareInfo shareInfo = HttpUtils.DNSShare(msg.obj.toString());
                        if (shareInfo != null){
                            Intent intent = new Intent(InformationActivityDet.this, ShareActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("shareInfo", shareInfo);
                            intent.putExtras(bundle);
                            // The integer extra "name" is fixed at 3 when sharing from this
                            // screen.
                            intent.putExtra("name", 3);
                            InformationActivityDet.this.startActivity(intent);
                        }else
                            ToastUtil.showToast("分享失败");

                    break;

            }

        }

    };
}
