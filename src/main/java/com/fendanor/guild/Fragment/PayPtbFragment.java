/*
 * Runs a platform-currency top-up screen. The user enters an amount, which is mirrored live into a
 * preview field, and picks one of two checkboxes. The first checkbox starts a third-party SDK
 * payment whose outcome comes back through `zfbPayResult`. The second posts a recharge request,
 * and `jftHandler` then parses the reply into a `JftBean`. From that bean it builds a signed
 * `TokenParam` and hands it to `PayUtil`. The amount is stored in the `jine1` field by `Pay`
 * because `jftpay` reads it later.
 */
package com.fendanor.guild.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mc.developmentkit.bean.GetPaidInfo;
import com.mc.developmentkit.callback.AliPayListener;
import com.mc.developmentkit.pay.MCThirdPartyPay;
import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.JftBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.view.ChuliDialog;

import http.HttpCom;

import java.util.HashMap;

import sdk.pay.PayUtil;
import sdk.pay.listener.PayUtilCallBack;
import sdk.pay.model.TokenParam;
import sdk.pay.utils.PayMD5Util;

public class PayPtbFragment extends Fragment implements View.OnClickListener, AliPayListener{
    /**
     * Passed to the `PayUtil` constructor as its system-name argument.
     */
    public static final String SYSTEM_NAME = "jft";
    private TextView zhanghu;
    private EditText jine;
    private TextView ptb;
    private TextView queren;
    private CheckBox zfb,wx;
    private CheckBox jft;
    /**
     * Written by `Pay` before either payment path runs, and read afterwards by `jftpay` as the
     * `pay_amount`.
     */
    private String jine1;
    private ChuliDialog chuliDialog;
    private PayUtil mPayUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_ptb, null);
        initview(view);
        // Requires a logged-in user at view creation, because `account` is read without a null
        // check.
        UserInfo user = Utils.getLoginUser();
        zhanghu.setText(user.account);
        return view;
    }

    private void initview(View view) {
        zhanghu = (TextView) view.findViewById(R.id.zhanghu);
        jine = (EditText) view.findViewById(R.id.jine);
        ptb = (TextView) view.findViewById(R.id.ptb);
        queren = (TextView) view.findViewById(R.id.queren);
        zfb = (CheckBox) view.findViewById(R.id.zfb);
        wx = (CheckBox) view.findViewById(R.id.wx);
        queren.setOnClickListener(this);

        // Set before the listeners are attached, so no exclusion callback fires and the first
        // method is the default.
        zfb.setChecked(true);
        // Checking either box unchecks the other. Unchecking one leaves neither checked, which
        // `Pay` rejects.
        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    wx.setChecked(false);
                }
            }
        });

        wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    zfb.setChecked(false);
                }
            }
        });

        jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Double s;
                Double ss;
                try{
                    s = Double.parseDouble(editable.toString());
                    if (s != 0){
                        ss = s * 1.0;
                        ptb.setText(ss + "");
                    } else {
                        ptb.setText("");
                    }
                }catch (Exception e){
                    Log.e("afterTextChanged异常",e.toString());
                    ptb.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.queren:
                Pay();
                break;
        }
    }

    /**
     * The checks run in order: empty input, then the first-digit test, then method selection. The
     * empty check comes first, so `jin` never receives an empty string.
     */
    private void Pay() {
        jine1 = jine.getText().toString();
        if (jine1.equals("")){
            ToastUtil.showToast("请输入充值金额");
        } else if (!jin(jine1)) {
            ToastUtil.showToast("充值金额不正确");
        }else if (!zfb.isChecked()&&!wx.isChecked()){
            ToastUtil.showToast("请选择一种支付方式");
        } else {
            UserInfo user = Utils.getLoginUser();

            GetPaidInfo getPaidInfo = new GetPaidInfo();
            // `good_type` and `promote_id` are fixed values. The user token serves as the
            // signature field.
            getPaidInfo.pay_amount = jine1;
            getPaidInfo.good_type = 1;
            getPaidInfo.user_sign = user.token;
            getPaidInfo.promote_id="1";
            if (zfb.isChecked()){
                getPaidInfo.payType="1";
                // The second branch sets `payType` but then calls `jftpay`, which builds its own
                // request from `jine1` and the login token, not from `getPaidInfo`.
                ZFB(getPaidInfo);
            } else if (wx.isChecked()){
                getPaidInfo.payType = "2";
                jftpay();
            }
        }
    }

    /**
     * Only the first character is inspected. For example, "5.5" passes, "0.5" fails because 0 < 1,
     * and ".5" fails because "." does not parse as an integer.
     */
    public boolean jin(String jinshu){
        String s = jinshu.substring(0, 1);
        int i;
        try {
            i = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            // first character is not a digit
            return false;
        }
        if (i<1){
            return false;
        }else{
            return true;
        }
    }

    private void WX(GetPaidInfo getPaidInfo) {
        MCThirdPartyPay.getInstance().wx2wftPay(getActivity(),"https://www.payhost.example/app.php/Pay/recharge",getPaidInfo,"YOUR_WX_APP_ID");
    }

    private void ZFB(GetPaidInfo getPaidInfo) {
        // Passing `this` as the listener routes the SDK's result string to `zfbPayResult`.
        MCThirdPartyPay.getInstance().aliPay(getActivity(),"https://www.payhost.example/app.php/Pay/recharge",getPaidInfo,this);
    }

    @Override
    public void zfbPayResult(String s) {
        Log.e("支付宝返回",s);
        // A result equal to "9000" shows the success toast. Any other value is shown after the
        // failure text.
        ToastUtil.showToast("9000".equals(s) ? "支付成功" : "支付失败 代码：" + s);
    }

    private void jftpay(){

        // Form fields for the recharge POST: `good_info` is the JSON object {"type":"1"},
        // `pay_way` is "3", and `promote_id` is "1".
        HashMap<String, String> list = new HashMap<>();
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            JsonObject json = new JsonObject();
            json.addProperty("type", "1");
            list.put("token", user.token);
            list.put("pay_amount", jine1);
            list.put("good_info", json.toString());
            list.put("pay_way", "3");
            list.put("promote_id", "1");

            // The handler is passed in, so the server reply is processed in `jftHandler`.
            HttpCom.POST(jftHandler, "https://www.payhost.example/app.php/pay/recharge", list, false);
        } else {
            ToastUtils.showShortToast("请先登录~");
        }
    }

    /**
     * Handles only `what == 1`, treating `msg.obj` as a JSON string for `JftBean`. The hosting
     * activity must implement `PayUtilCallBack`, because it is cast to that type for the SDK
     * callback.
     */
    private Handler jftHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    JftBean jftBean = new Gson().fromJson(msg.obj.toString(), JftBean.class);

                    mPayUtil = new PayUtil(getActivity(),jftBean.getAppid(),jftBean.getKey()
                            ,jftBean.getVector(),SYSTEM_NAME,(PayUtilCallBack) getActivity(),true);

                    // The token request is made with the signed parameters built below.
                    mPayUtil.getToken(getTokenParam(jftBean), 3);

                    break;
            }
        }
    };
    /**
     * Copies six fields from the bean and signs them. The sign is the uppercase MD5 of those
     * fields joined by "&", with the company key appended without a separator. For example, fields
     * u, o, m, r, n, t and key K give MD5("u&o&m&r&n&tK").
     */
    private TokenParam getTokenParam(JftBean jftBean){
        String  CompKey	= jftBean.getCom_key();//Comkey秘钥
        String 	p1_usercode	 = jftBean.getPartner();//用户id（字符串类型）
        String 	p2_order	 = jftBean.getOut_trade_no();//订单号
        String 	p3_money	= jftBean.getPay_amount();//订单金额
        String 	p4_returnurl	= jftBean.getReturnurl();//用于跳转返回
        String 	p5_notifyurl	= jftBean.getNotifyurl();//用于接收异步回调结果
        String 	p6_ordertime	= jftBean.getOrdertime();//订单时间（订单开始时间/订单提交时间）

        // The field order and separators must stay exactly as written, or the sign will differ
        // from one computed the same way over the same values.
        String origStr= p1_usercode+"&"+p2_order+"&"+p3_money+"&"+p4_returnurl+"&"+p5_notifyurl+"&"+p6_ordertime+CompKey;
        String 	p7_sign = PayMD5Util.getMD5(origStr).toUpperCase();//MD5加密

        //构造支付所需参数
        TokenParam tokenParam = new TokenParam();
        tokenParam.setP1_usercode(p1_usercode);
        tokenParam.setP2_order(p2_order);
        tokenParam.setP3_money(p3_money);
        tokenParam.setP4_returnurl(p4_returnurl);
        tokenParam.setP5_notifyurl(p5_notifyurl);
        tokenParam.setP6_ordertime(p6_ordertime);
        tokenParam.setP7_sign(p7_sign);
        return tokenParam;
    }
}
