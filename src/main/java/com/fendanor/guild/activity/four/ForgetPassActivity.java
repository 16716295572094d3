/*
 * Resets a forgotten password in two steps on one screen. The send-code button checks the phone
 * number and posts it to UserForgetPassmsgURL. The ok button checks the phone, a non-empty code
 * and Utils.isPassword, then posts phone, v_code and password to UserForgetPassURL. Both replies
 * go through reply, which toasts a network error or leaves the result to HttpUtils.DNSTip. Only
 * the password handler closes the screen on success.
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
 * 忘记密码：先发验证码，再用验证码设新密码
 */
public class ForgetPassActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText edPhone;
    private EditText edCode;
    private EditText edPass;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forget_pass);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("找回密码");
        edPhone = (EditText) findViewById(R.id.ed_phone);
        edCode = (EditText) findViewById(R.id.ed_code);
        edPass = (EditText) findViewById(R.id.ed_pass);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.time).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone map is built on every click, including back, where it is simply not used.
        String phone = edPhone.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.time://发送验证码
                // Only a phone that passes Utils.isMobileExact triggers a code request, and each
                // tap sends another one.
                if (!Utils.isMobileExact(phone)) {
                    ToastUtil.showToast("手机号码不正确");
                } else {
                    HttpCom.POST(handler, HttpCom.UserForgetPassmsgURL, map, false);
                }
                break;
            case R.id.ok://设新密码
                String code = edCode.getText().toString();
                String pass = edPass.getText().toString();
                if (!Utils.isMobileExact(phone)) {
                    ToastUtil.showToast("手机号码不正确");
                } else if (code.equals("")) {
                    ToastUtil.showToast("请输入验证码");
                } else if (!Utils.isPassword(pass)) {
                    ToastUtil.showToast("密码格式有误，请输入6~15位数字或字母组合格式");
                } else {
                    // Adds to the same map, so the request carries phone, v_code and password.
                    map.put("v_code", code);
                    map.put("password", pass);
                    HttpCom.POST(passHandler, HttpCom.UserForgetPassURL, map, false);
                }
                break;
        }
    }

    //发验证码：提示 return_code
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            reply(msg);
        }
    };

    //重设密码：成功后关闭
    Handler passHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A failed reset keeps the screen open so the user can correct the code or password.
            if (reply(msg)) {
                finish();
            }
        }
    };

    //提示 return_code，返回是否成功
    private boolean reply(Message msg) {
        // what 2 means a network failure, and no body is read in that case. Otherwise msg.obj
        // holds the response text for DNSTip.
        if (msg.what == 2) {
            ToastUtil.showToast("网络异常");
            return false;
        }
        return HttpUtils.DNSTip(msg.obj.toString());
    }
}
