/*
 * Runs a discounted game-recharge screen for the logged-in user. When the view is created it posts
 * a request for the games the user may recharge and stores the reply in linkAgeInfos. Picking one
 * from the LinkAgeWindow popup stores game_id and posts a request for that game's discount, and
 * each edit of the amount field recomputes the price from discount. The confirm button checks the
 * game, amount and payment choice, then either calls the Alipay helper, whose result comes back
 * through zfbPayResult, or posts an order whose reply jftHandler passes to PayUtil. The picker
 * needs the game list loaded first, and payment needs a game chosen first.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mc.developmentkit.bean.GetPaidInfo;
import com.mc.developmentkit.bean.LinkAgeInfo;
import com.mc.developmentkit.callback.AliPayListener;
import com.mc.developmentkit.callback.LinkAgeListener;
import com.mc.developmentkit.pay.MCThirdPartyPay;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.LinkAgeWindow;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.JftBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;

import http.HttpCom;
import http.HttpUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import sdk.pay.PayUtil;
import sdk.pay.listener.PayUtilCallBack;
import sdk.pay.model.TokenParam;
import sdk.pay.utils.PayMD5Util;

/**
 * Handles clicks on the picker and confirm views, and receives the Alipay result as the
 * AliPayListener.
 */
public class PayZheKouFragment extends Fragment implements View.OnClickListener, AliPayListener {
    private TextView name;
    private TextView gamename;
    private TextView bili;
    private TextView jine;
    private TextView queren;
    private TextView bangjin;
    private View xuanze;
    private LinkAgeWindow linkAgeWindow;
    private EditText qian;
    private CheckBox zfb;
    private CheckBox wx;
    /**
     * Discount in 折 units, where 10.0 means full price, because the text watcher multiplies the
     * amount by discount / 10; it is set back to 10.0 when the server returns 0.
     */
    private Double discount = 10.0;
    private String game_id;
    /**
     * Amount text captured by Pay and read later by jftpay when it builds its order request.
     */
    private String jine1;
    /**
     * Games the user may recharge; this stays null until the first fetch succeeds, and XuanZe will
     * not open the picker while it is null.
     */
    private List<LinkAgeInfo> linkAgeInfos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_pay_zhekou, null);
        initview(inflate);
        return inflate;
    }

    private void initview(View v) {
        name = (TextView) v.findViewById(R.id.name);
        gamename = (TextView) v.findViewById(R.id.gamename);
        bili = (TextView) v.findViewById(R.id.bili);
        jine = (TextView) v.findViewById(R.id.jine);
        bangjin = (TextView) v.findViewById(R.id.bangjin);
        xuanze = v.findViewById(R.id.xuanze);
        qian = (EditText) v.findViewById(R.id.qian);
        queren = (TextView) v.findViewById(R.id.queren);
        zfb = (CheckBox) v.findViewById(R.id.zfb);
        wx = (CheckBox) v.findViewById(R.id.wx);
        xuanze.setOnClickListener(this);
        queren.setOnClickListener(this);
        // Alipay is preselected, and the two listeners below clear the other box whenever one is
        // checked; unchecking the checked box leaves neither selected, which Pay rejects.
        zfb.setChecked(true);
        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wx.setChecked(false);
                }
            }
        });
        wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zfb.setChecked(false);
                }
            }
        });

        qian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes on each edit: with discount 8.5 and input 100, bil is 0.85 and jin is
                // 85.0, so jine shows "85.00元" and bangjin shows the raw amount as "100.0个". An
                // empty field clears both labels.
                String s = editable.toString();
                if (!s.equals("")) {
                    Double integer;
                    try {
                        integer = Double.valueOf(s);
                    } catch (NumberFormatException e) {
                        //不是数字（如只有小数点），不计算
                        jine.setText("");
                        bangjin.setText("");
                        return;
                    }

                    Double bil = discount / 10;
                    Double jin = integer * bil;
                    DecimalFormat df = new DecimalFormat("######0.00");
                    String format = df.format(jin);
                    jine.setText(format + "元");
                    bangjin.setText(integer + "个");
                } else {
                    jine.setText("");
                    bangjin.setText("");
                }
            }
        });
        // Shows the account name and requests the list of rechargeable games; handler parses the
        // reply.
        UserInfo loginUser = Utils.getLoginUser();
        name.setText(loginUser.account);
        HashMap<String, String> map = new HashMap<>();
        map.put("version", "1");
        map.put("token", loginUser.token);
        HttpCom.POST(handler, "https://app.example/app.php/Game/get_user_recharge_game", map, false);
    }

    /**
     * Only what 1 is handled, and it replaces linkAgeInfos with the parsed list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    linkAgeInfos = HttpUtils.DNSGameCanPay(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xuanze:
                XuanZe();
                break;
            case R.id.queren:
                Pay();
                break;
            default:
                break;
        }
    }

    /**
     * Called when a game is picked: it keeps the id as a string for Pay and jftpay, shows the name
     * so Pay's placeholder check passes, and posts a request for that game's discount.
     */
    LinkAgeListener linkAgeListener = new LinkAgeListener() {
        @Override
        public void checkedResult(String name, int game_id) {
            PayZheKouFragment.this.game_id = game_id + "";
            gamename.setText(name);
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", game_id + "");
            Log.e("获取折扣信息", map.toString());
            HttpCom.POST(zHandler, "https://app.example/app.php/Game/get_game_recharge_discount", map, false);
        }
    };
    Handler zHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Clearing qian fires the text watcher, which blanks the price and count
                    // labels, so any amount typed under the old discount is discarded. A returned
                    // 0 is treated as no discount and shown as 10.0折.
                    discount = HttpUtils.DNSDiscount(msg.obj.toString());
                    if (discount != 0) {
                        jine.setText("");
                        qian.setText("");
                        bangjin.setText("");
                        bili.setText(discount + "折");
                    } else {
                        bili.setText("10.0折");
                        discount = 10.0;
                        qian.setText("");
                        bangjin.setText("");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    private void XuanZe() {
        if (linkAgeInfos != null) {
            // The popup is created once and reused on later taps; showPop gets the picker's width
            // and a height of 500.
            if (linkAgeWindow == null) {
                linkAgeWindow = new LinkAgeWindow(getActivity());
            }
            linkAgeWindow.showPop(xuanze.getWidth(), 500, xuanze, linkAgeInfos, linkAgeListener, false);
            linkAgeWindow.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        } else {
            ToastUtil.showToast("当前无代充游戏");
        }

    }

    private void Pay() {
        // Checks run in order: the game label still shows the placeholder prompt, the amount is
        // empty, then no payment box is checked; only the first failing check shows its toast.
        jine1 = qian.getText().toString();
        if (gamename.getText().toString().equals("请选择充值游戏")) {
            ToastUtil.showToast("请选择充值游戏");
        } else if (jine1.equals("")) {
            ToastUtil.showToast("请输入充值金额");
        } else if (!zfb.isChecked() && !wx.isChecked()) {
            ToastUtil.showToast("请选择一种支付方式");

        } else {
            UserInfo loginUser = Utils.getLoginUser();
            GetPaidInfo getPaidInfo = new GetPaidInfo();
            getPaidInfo.pay_amount = jine1;
            getPaidInfo.good_type = 2;
            getPaidInfo.user_sign = loginUser.token;
            getPaidInfo.promote_id = "1";
            getPaidInfo.game_id = game_id;
            // The Alipay path uses the GetPaidInfo built above, while jftpay builds its own
            // request from the jine1 and game_id fields.
            if (zfb.isChecked()) {
                getPaidInfo.payType = "1";
                ZFB(getPaidInfo);
            } else if (wx.isChecked()) {
                getPaidInfo.payType = "2";
                jftpay();
            }
        }

    }

    public boolean jin(String a) {
        String substring = a.substring(0, 1);
        int parseInt = Integer.parseInt(substring);
        if (parseInt < 1) {
            return false;
        } else {
            return true;
        }
    }

    private void WX(GetPaidInfo getpaidinfo) {
        MCThirdPartyPay.getInstance().wx2wftPay(getActivity(), "https://app.example/app.php/Pay/recharge", getpaidinfo, "WX_APP_ID_PLACEHOLDER");
    }

    private void ZFB(GetPaidInfo getpaidinfo) {
        MCThirdPartyPay.getInstance().aliPay(getActivity(), "https://app.example/app.php/Pay/recharge", getpaidinfo, this);
    }

    /**
     * System name passed to PayUtil when jftHandler creates it.
     */
    public static final String SYSTEM_NAME = "jft";// 充值系统名称
    private PayUtil mPayUtil;

    private void jftpay() {

        HashMap<String, String> map = new HashMap<>();
        UserInfo loginUser = Utils.getLoginUser();
        // Posts the order with pay_way 3 and good_info as JSON, for example
        // {"type":"2","game_id":"7"}, and the reply goes to jftHandler. With no logged-in user,
        // only a login prompt is shown.
        if (loginUser != null) {

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("type", "2");
            jsonObject.addProperty("game_id", game_id);
            map.put("token", loginUser.token);
            map.put("pay_amount", jine1);
            map.put("good_info", jsonObject.toString());
            map.put("pay_way", "3");
            map.put("promote_id", "1");
            HttpCom.POST(jftHandler, "https://app.example/app.php/pay/recharge", map, false);
        } else {
            ToastUtils.showShortToast("请先登录~");
        }
    }

    private Handler jftHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("竣付通支付json", msg.obj.toString());
                    JftBean jftBean = new Gson().fromJson(msg.obj.toString(), JftBean.class);
                    // The reply is parsed into a JftBean that supplies the appid, key, vector and
                    // signing fields. The host activity is cast to PayUtilCallBack, so it must
                    // implement that interface or this throws ClassCastException.
                    mPayUtil = new PayUtil(getActivity(), jftBean.getAppid(), jftBean.getKey(), jftBean.getVector(), SYSTEM_NAME, (PayUtilCallBack) getActivity(), true);
                    mPayUtil.getToken(getTokenParam(jftBean), 3);
                    break;
            }
        }
    };

    private TokenParam getTokenParam(JftBean jftBean) {

        TokenParam tokenParam = new TokenParam();
        String CompKey = jftBean.getCom_key();
        String     p1_usercode = jftBean.getPartner();
        String     p2_order = jftBean.getOut_trade_no();
        String     p3_money = jftBean.getPay_amount();
        String     p4_returnurl = jftBean.getReturnurl();
        String     p5_notifyurl = jftBean.getNotifyurl();
        String     p6_ordertime = jftBean.getOrdertime();
        // The sign input joins the six fields with '&' and appends CompKey directly after the
        // order time. For example, partner A, order B, money C, URLs D and E and time F give
        // "A&B&C&D&E&F" followed by CompKey, and the MD5 of that is uppercased.
        String     p7_sign = PayMD5Util.getMD5(p1_usercode + "&" + p2_order + "&" + p3_money + "&" + p4_returnurl + "&" + p5_notifyurl + "&" + p6_ordertime + CompKey).toUpperCase();
        tokenParam.setP1_usercode(p1_usercode);
        tokenParam.setP2_order(p2_order);
        tokenParam.setP3_money(p3_money);
        tokenParam.setP4_returnurl(p4_returnurl);
        tokenParam.setP5_notifyurl(p5_notifyurl);
        tokenParam.setP6_ordertime(p6_ordertime);
        tokenParam.setP7_sign(p7_sign);
        return tokenParam;
    }

    /**
     * Receives the Alipay status from the call made in ZFB; only "9000" is reported as success,
     * and any other code is shown in the failure toast.
     */
    @Override
    public void zfbPayResult(String resultStatus) {
        Log.e("支付宝返回", resultStatus);
        ToastUtil.showToast("9000".equals(resultStatus) ? "支付成功" : "支付失败 代码：" + resultStatus);
    }
}
