/*
 * Second registration step: shows the phone number held by RegisterActivity, checks the entered
 * code and submits the whole registration. Creating the view starts the shared TimeService
 * countdown, and its ticks reach setText as EvenBean events while the fragment is registered with
 * EventBus between onResume and onPause. Next posts nickname, password, sex, phone and code to
 * user_phone_register. vhandler turns the reply's code into a toast or, on 1, logs in to the
 * EMClient chat server. The activity moves to page 3 whether that login succeeds or fails. When
 * the countdown is not running, tapping the time label resends the code and starts the countdown
 * again.
 */
package com.fendanor.guild.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.TimeService;
import com.fendanor.bean.EvenBean;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.four.RegisterActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterVerificationCode extends Fragment {


    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.next)
    TextView next;
    /**
     * Set in Next and used later by loginChat's callbacks; activity is set in onResume and used by
     * PostMobileNumber.
     */
    private RegisterActivity activity1;
    private RegisterActivity activity;
    private boolean niu;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_register_code, null);
        ButterKnife.bind(this, inflate);
        // RegisterPhoneFragment reads the same countdown instance to block early resends.
        TimeService.getInstance().StratTime();
        return inflate;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume; the cast assumes the host is RegisterActivity and that its
        // phone is already set.
        activity = (RegisterActivity) getActivity();
        phone.setText(activity.phone);
        // The check avoids registering twice, which EventBus treats as an error.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @OnClick(R.id.next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                Next();
                break;
        }
    }

    private void Next() {
        String code = edCode.getText().toString();
        String timeText = time.getText().toString();

        if (code.equals("")) {
            ToastUtil.showToast("请输入验证码");
        } else if (timeText.equals("重新获取验证码")) {
            ToastUtil.showToast("请重新获取验证码");
        } else {
            // Captured here so that loginChat, which runs after the reply, uses the same activity
            // for credentials and page changes.
            activity1 = (RegisterActivity) getActivity();
            HashMap<String, String> map = new HashMap<>();
            map.put("nickname", activity1.name);
            map.put("password", activity1.pass);
            map.put("sex", activity1.xingbie);
            map.put("phone", activity1.phone);
            map.put("v_code", code);
            HttpCom.POST(vhandler, "https://api.example/app.php/user/user_phone_register", map, false);

        }
    }

    /**
     * Receives the reply to PostMobileNumber; it only shows return_code, and a reply without that
     * field is only logged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.e("发送验证码json", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        jsonObject.getInt("status");
                        String return_code = jsonObject.getString("return_code");
                        ToastUtil.showToast(return_code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("解析验证码异常", e.toString());
                    }

                    break;
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so countdown events are dropped while the
        // fragment is paused.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Any code other than -97, -3, -2, -1 or 1 falls through with no message.
                    int dnsRegister = HttpUtils.DNSRegister(msg.obj.toString());
                    switch (dnsRegister) {
                        case -97:
                            ToastUtil.showToast("验证码错误");
                            break;
                        case -3:
                            ToastUtil.showToast("用户已存在");
                            break;
                        case -2:
                            ToastUtil.showToast("包含敏感字符");
                            break;
                        case -1:
                            ToastUtil.showToast("用户名不合法");
                            break;
                        case 1:
                            loginChat();
                            break;
                    }

                    break;
            }
        }
    };

    private void loginChat() {
        // Logs in with the same phone and password that were just registered.
        EMClient.getInstance().login(activity1.phone, activity1.pass, new EMCallBack() {
            @Override
            public void onSuccess() {
                activity1.setNumberPages(3);
                Log.e("登录环信聊天服务器成功！", "登录环信聊天服务器成功!");
            }

            @Override
            public void onError(int code, String error) {
                Log.e("登录环信聊天服务器失败！", "错误码：" + code + "，错误原因" + error);
                //账号已注册，提示后进入下一页
                ToastUtils.showShortToast("登录环信聊天服务器失败！");
                // Moves to page 3 even on a login error, so a failed chat login does not block
                // registration.
                activity1.setNumberPages(3);
            }

            @Override
            public void onProgress(int progress, String status) {
                ToastUtils.showShortToast("登录环信聊天服务器失败！");
            }
        });
    }

    @Subscribe
    public void setText(EvenBean evenBean) {
        // State 2 keeps the label unclickable while it shows the time; any other state makes it a
        // resend button, and its click listener is replaced on each such event.
        if (evenBean.state == 2) {
            time.setClickable(false);
            time.setText(evenBean.time);
        } else {
            time.setClickable(true);
            time.setText(evenBean.time);
            time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostMobileNumber();
                    // The countdown restarts right after the resend, so the label goes back to its
                    // unclickable state on the next tick.
                    TimeService.getInstance().StratTime();
                }
            });
        }
    }

    private void PostMobileNumber() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", activity.phone);
        // Type "2" here, against "1" in the first step.
        map.put("type", "2");
        HttpCom.POST(handler, "https://api.example/app.php/user/send_msg", map, false);
    }
}
