/*
 * Exchanges points for platform coins. On opening it posts the token alone to JifenDuiURL to learn
 * the current balance and ratio. Typing in the amount box recomputes a preview of points spent and
 * coins gained. The redeem button posts the same request with "num" set. Both replies go through
 * show, which stores ratio and refreshes the balance, and only the redeem reply also toasts
 * return_code.
 */
package com.fendanor.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;

import http.HttpCom;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分兑换平台币：按服务器的比例，把输入的积分换成平台币
 */
public class DHPTBActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.bili)
    TextView bili;
    @BindView(R.id.shuliang)
    EditText shuliang;
    @BindView(R.id.xhjifen)
    TextView xhjifen;
    @BindView(R.id.duihuan)
    TextView duihuan;
    /**
     * Zero until the first successful reply, and showXiaohao treats zero as "nothing can be
     * exchanged".
     */
    private int ratio;//多少积分兑 1 平台币

    @Override
    public void initView() {
        setContentView(R.layout.activity_dhptb);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        shuliang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showXiaohao();
            }
        });
        //不带 num：只取现有积分和比例
        post(handler, null);
    }

    /**
     * One request serves both uses. Without num the server is only asked for balance and ratio,
     * and with num it redeems. The given handler decides whether the reply is toasted.
     */
    private void post(Handler h, String num) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        if (num != null) {
            map.put("num", num);
        }
        HttpCom.POST(h, HttpCom.JifenDuiURL, map, false);
    }

    //实际消耗的积分（整数个平台币）和得到的平台币
    private void showXiaohao() {
        // Empty or non-numeric input, including a value too large for int, counts as 0 points.
        int num;
        try {
            num = Integer.parseInt(shuliang.getText().toString());
        } catch (NumberFormatException e) {
            num = 0;
        }
        // Integer division rounds down to whole coins. With ratio 10 and input 25, coin is 2 and
        // the text shows 20 points spent for 2 coins.
        int coin = ratio == 0 ? 0 : num / ratio;
        xhjifen.setText("消耗" + coin * ratio + "积分，得" + coin + "平台币");
    }

    @OnClick({R.id.back, R.id.duihuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.duihuan:
                // Sends the raw typed text, not the rounded-down amount from the preview.
                post(dhandler, shuliang.getText().toString());
                break;
        }
    }

    /**
     * Used for the initial load, so no toast is shown there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            show(msg, false);
        }
    };

    //兑换的回复：提示 return_code
    Handler dhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            show(msg, true);
        }
    };

    //回复 {"status","return_code","data":{"point","ratio"}}
    private void show(Message msg, boolean toast) {
        switch (msg.what) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (toast) {
                        ToastUtil.showToast(jsonObject.getString("return_code"));
                    }
                    // The data block is read only on status 1, and then updates the balance, ratio
                    // and preview together. Other statuses leave them as they were.
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        ratio = data.getInt("ratio");
                        jifen.setText(data.getString("point"));
                        bili.setText(ratio + "积分=1平台币");
                        showXiaohao();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                ToastUtil.showToast("网络异常");
                break;
        }
    }
}
