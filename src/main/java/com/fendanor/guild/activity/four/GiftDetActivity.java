/*
 * Shows one gift's details and lets a logged-in user claim it. initView binds the views, reads the
 * gift id from the launching intent and posts a detail request whose reply reaches handler. It
 * also fills the qq text view from a stored AboutUs record. Tapping the claim view posts a second
 * request with the user's token and the same id; its reply reaches lingquHandler, which opens a
 * GiftDialog. Both requests use the id field, so initView must set it before any click can be
 * handled.
 */
package com.fendanor.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.DbUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AboutUs;
import com.fendanor.bean.GiftDetBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.view.GiftDialog;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class GiftDetActivity extends BaseFragmentActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.shuliang)
    TextView shuliang;
    @BindView(R.id.riqi)
    TextView riqi;
    @BindView(R.id.gift_cont)
    TextView giftCont;
    @BindView(R.id.shuming)
    TextView shuming;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.duihuan)
    TextView duihuan;
    @BindView(R.id.tou)
    ImageView tou;


    @Override
    public void initView() {
        setContentView(R.layout.activity_giftdet);
        // ButterKnife.bind must run after setContentView, because it looks the ids up in the
        // inflated layout; every field use below depends on it.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        // Kept in a field because the claim request in onClick sends the same gift id.
        id = getIntent().getStringExtra("id");
        HashMap<String, String> params = new HashMap<>();
        params.put("gift_id", id);
        HttpCom.POST(handler, "https://www.giftapp.example/app.php/Gift/get_detail", params, false);

        DbManager db = DbUtils.getDB();
        try {
            // Looks up the AboutUs record whose id is 2; when none exists, the qq view keeps its
            // layout text. A database error is only printed, so the screen still opens.
            AboutUs au = db.findById(AboutUs.class, 2);
            if (au != null) {
                qq.setText("客服QQ：" + au.kefuQQ);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back, R.id.duihuan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.duihuan:
                // Without a logged-in user only a toast is shown and no claim request is sent.
                UserInfo u = Utils.getLoginUser();
                if (u == null) {
                    ToastUtil.showToast("请先登录");
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", u.token);
                    params.put("gift_id", id);
                    // The claim result goes to lingquHandler, not handler. Both use what codes 1 and
                    // 2, so the two responses are kept apart only by which handler receives them.
                    HttpCom.POST(lingquHandler, "https://www.giftapp.example/app.php/Gift/get_novice", params, false);
                }
                break;
        }
    }

    private String id;

    // what: 1 = response received, 2 = network error
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    Log.e("礼包详情json", msg.obj.toString());

                    // The raw reply is parsed into GiftDetBean. Status 1 fills the views, any
                    // other status shows the return code in a toast, and a null parse result
                    // changes nothing.
                    Gson gson = new Gson();
                    GiftDetBean bean = gson.fromJson(msg.obj.toString(), GiftDetBean.class);

                    if (bean != null) {
                        if (bean.getStatus() == 1) {
                            //请求成功
                            GiftDetBean.DataBean dataBean = bean.getData();

                            MCUtils.fillImage(icon, dataBean.getIcon());
                            shuliang.setText("剩余数量：" + dataBean.getNum());

                            // An end time equal to the string "0" shows the permanent-validity
                            // label; any other value is passed to MCUtils.getDataYMD and shown as
                            // a date.
                            String end_time = dataBean.getEnd_time();
                            if (end_time.equals("0")) {
                                riqi.setText("有效日期：" + "永久有效");
                            } else {
                                riqi.setText("有效日期：" + MCUtils.getDataYMD(dataBean.getEnd_time()));
                            }

                            String name = dataBean.getGiftbag_name();
                            // The title shows the name after Utils.getJieQu, the same treatment
                            // the gift list screen gives its title.
                            title.setText(Utils.getJieQu(name));

                            giftCont.setText(dataBean.getDesribe());
                            shuming.setText(dataBean.getDigest());

                        } else {
                            // The return code is appended to an empty string so that the toast
                            // receives text.
                            ToastUtil.showToast(bean.getReturn_code() + "");
                        }
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    // what: 1 = response received, 2 = network error
    Handler lingquHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1:
                    // When DNSLingQu returns null, or the screen is closing, nothing is shown.
                    // Otherwise the returned text becomes the dialog's title.
                    String json = HttpUtils.DNSLingQu(msg.obj.toString());
                    if (json != null && !isFinishing()) {
                        GiftDialog dialog = new GiftDialog(GiftDetActivity.this, R.style.MillionDialogStyle);
                        dialog.setTitle(json);
                        dialog.show();
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };
}
