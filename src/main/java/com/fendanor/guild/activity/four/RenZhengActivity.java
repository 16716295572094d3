/*
 * Real-name verification screen. The ok button checks that both the trimmed name and the ID number
 * are filled in, then posts them with the login token to the verification endpoint. handler gives
 * the reply body to DNSTip and closes the screen when DNSUser parses a user from it; what 2 shows
 * a network-error toast.
 */
package com.fendanor.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanor.Tools.Utils;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 实名认证：提交姓名和身份证号，成功后更新本地用户的认证状态
 */
public class RenZhengActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText edName;
    private EditText edIdcard;

    @Override
    public void initView() {
        setContentView(R.layout.activity_renzheng);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("实名认证");
        edName = (EditText) findViewById(R.id.ed_name);
        edIdcard = (EditText) findViewById(R.id.ed_idcard);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                String name = edName.getText().toString().trim();
                String idcard = edIdcard.getText().toString().trim();
                // Trimming first means input made only of spaces counts as empty, and no request
                // is sent.
                if (name.equals("") || idcard.equals("")) {
                    ToastUtil.showToast("请输入姓名和身份证号");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    // getLoginUser() must return a user, because its token is read without a
                    // check.
                    map.put("token", Utils.getLoginUser().token);
                    map.put("real_name", name);
                    map.put("idcard", idcard);
                    HttpCom.POST(handler, HttpCom.RenZheng, map, false);
                }
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // DNSTip runs on every successful reply before the user check, and both calls
                    // parse the same body.
                    HttpUtils.DNSTip(msg.obj.toString());
                    //成功时 data 是用户，存下新的认证状态
                    if (HttpUtils.DNSUser(msg.obj.toString()) != null) {
                        finish();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
