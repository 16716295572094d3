/*
 * Runs a phone-and-password login screen. initView binds the views and resizes the wave view to
 * the header's height before the first draw. It also attaches text watchers that show each clear
 * button only while its field has text. Login checks the input locally and POSTs the account and
 * password. The handler turns the server's code into a toast; on code 1 it stores the nickname and
 * avatar for chat, logs into the EMClient chat service with the same credentials, and finishes.
 * The wave animation starts one second after each resume and is cancelled in onDestroy.
 */
package com.fendanor.guild.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.huanxinUtils.SharedPreferencesUtils;
import com.fendanor.guild.view.WaveHelper;
import com.fendanor.guild.view.WaveView;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class LoginActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.toubu)
    RelativeLayout toubu;
    @BindView(R.id.wave)
    WaveView wave;
    @BindView(R.id.ed_hao)
    EditText edHao;
    @BindView(R.id.hao_delete)
    ImageView haoDelete;
    @BindView(R.id.ed_pass)
    EditText edPass;
    @BindView(R.id.pass_delete)
    ImageView passDelete;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.te_login)
    TextView teLogin;
    @BindView(R.id.zhuce)
    TextView zhuce;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    /**
     * Created in initView; onResume starts it and onDestroy cancels it.
     */
    private WaveHelper mWaveHelper;
    /**
     * Makes the pre-draw resize happen only once, because the listener is never removed and fires
     * before every frame.
     */
    private boolean hasMeasured = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login_sy);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        // 首次绘制前让波浪视图的高度与头部一致
        ViewTreeObserver vto = toubu.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    hasMeasured = true;
                    // Layout has completed by pre-draw time, so the measured height is valid here.
                    int height = toubu.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams = wave.getLayoutParams();
                    Log.e("toubu的高", height + "");
                    layoutParams.height = height;// 改变后的高度
                    wave.setLayoutParams(layoutParams);
                    wave.setBorder(0,0);
                }
                // Returning true lets the frame go on to draw; returning false would cancel it.
                return true;
            }
        });
        setting.setText("用户登录");
        mWaveHelper = new WaveHelper(wave);
        initdata();
    }

    private void initdata() {
        // Each field gets its own watcher, tied to that field's clear button.
        edHao.addTextChangedListener( new TextChang());
        edPass.addTextChangedListener( new TextChang2());
    }

    @OnClick({R.id.back, R.id.hao_delete, R.id.pass_delete, R.id.xieyi, R.id.te_login, R.id.zhuce, R.id.forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.hao_delete:
                // Clearing the text also fires TextChang, which hides the button again, so hiding
                // it here is harmless.
                haoDelete.setVisibility(View.GONE);
                edHao.setText("");
                break;
            case R.id.pass_delete:
                passDelete.setVisibility(View.GONE);
                edPass.setText("");
                break;
            case R.id.xieyi:
                //服务协议
                startActivity(new Intent(LoginActivity.this, XieYiActivity.class));
                break;
            case R.id.te_login:
                //登录

                Login();
                break;
            case R.id.zhuce:
                //注册
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                // Going to register also closes the login screen, while the agreement and
                // forgot-password screens return to it.
                finish();
                break;
            case R.id.forget_password:
                //忘记密码
                startActivity(new Intent(LoginActivity.this, ForgetPassActivity.class));
                break;
        }
    }

    private void Login() {
        String hao = edHao.getText().toString();
        String pass = edPass.getText().toString();
        // The checks run in order: empty phone, phone format, empty password, password format. The
        // first one that fails shows its toast and nothing is sent. For example, a valid phone
        // with an empty password shows "请输入密码".
        if (hao.equals("")) {
            ToastUtil.showToast("请输入手机号码");
        } else if (!Utils.isMobileExact(hao)){
            ToastUtil.showToast("手机号格式有误");
        }else if (pass.equals("")){
            ToastUtil.showToast("请输入密码");
        } else if (!Utils.isPassword(pass)) {
            // The toast describes 6–15 digits or letters, but the actual rule is whatever
            // Utils.isPassword checks.
            ToastUtil.showToast("密码格式有误，请输入6~15位数字或字母组合格式");
        }else {
            HashMap<String, String> map = new HashMap<>();
            map.put("account", hao);
            map.put("password", pass);
            // The reply arrives on handler.
            HttpCom.POST(handler, "https://www.guild.example/app.php/user/user_login", map, false);
        }

    }
    /**
     * Only what == 1 is handled. Any code not listed in the switch, for example 0, gives the user
     * no feedback.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://请求成功
                    int code = HttpUtils.DNSLogin(msg.obj.toString());

                    // 返回值 含义
                    // 1 登录成功
                    // -1000 用户不存在
                    // -1001 被禁用
                    // -10021 密码错误
                    // -1100 未知错误
                    switch (code) {
                        case 1:
                            //登陆成功
                            setNickandIcon();//聊天用的昵称、头像
                            // Runs before finish and reads both fields again, trimmed, while the
                            // server login above used the untrimmed text.
                            loginChat();//登陆环信
                            // Closes at once without waiting for the chat login; the chat result
                            // only reaches the log.
                            finish();
                            break;
                        case -1000:
                            //用户不存在
                            ToastUtil.showToast("用户不存在");
                            break;
                        case -1001:
                            //被禁用
                            ToastUtil.showToast("被禁用");
                            break;
                        case -10021:
                            //密码错误
                            ToastUtil.showToast("密码错误");
                            break;
                        case -1100:
                            //未知错误
                            ToastUtil.showToast("未知错误");
                            break;
                    }
                    break;
            }

        }

    };
    @Override
    public void onResume() {
        super.onResume();
        // Posted on the wave view with a 1000 ms delay, so the animation starts one second after
        // every resume.
        wave.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWaveHelper.start();
            }
        }, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guards against the case where initView never created the helper.
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }
    //环信
    private void loginChat() {
        //登录环信
        EMClient.getInstance().login(edHao.getText().toString().trim(), edPass.getText().toString().trim(), new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.e("登录环信聊天服务器成功！", "登录环信聊天服务器成功!");
            }

            @Override
            public void onError(int code, String error) {
                Log.e("登录环信聊天服务器失败！", "错误码：" + code + "，错误原因" + error);
            }

            @Override
            public void onProgress(int progress, String status) {
                ToastUtils.showShortToast("登录环信聊天服务器失败！");
            }
        });


    }
    /**
     * Copies the nickname and avatar of the logged-in user into shared preferences under
     * "userName" and "userHeadImg" for chat to use.
     */
    private void setNickandIcon(){
        UserInfo userInfo = Utils.getLoginUser();
        if(userInfo!=null) {
            SharedPreferencesUtils.setParam(LoginActivity.this, "userName", userInfo.nickname);
            SharedPreferencesUtils.setParam(LoginActivity.this, "userHeadImg", userInfo.tou);
        }
    }
    class TextChang implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only an exactly empty field hides the clear button; a single space keeps it visible.
            if (s.toString().equals("")){
                haoDelete.setVisibility(View.GONE);
            }else {
                haoDelete.setVisibility(View.VISIBLE);
            }
        }
    }
    class TextChang2 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule as TextChang, applied to the password field and its clear button.
            if (s.toString().equals("")){
                passDelete.setVisibility(View.GONE);
            }else {
                passDelete.setVisibility(View.VISIBLE);
            }
        }
    }
}
