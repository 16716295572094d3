/*
 * Starts a payment. weixinpay posts a JSON order to the app server, and handler reads the reply.
 * With status 1 and wxtype "wx", it registers the returned appid and sends a PayReq built from the
 * reply's fields. With any other wxtype, it passes the returned token_id to
 * PayPlugin.unifiedAppPay. A status other than 1 shows the server's return_msg, and a failed
 * request or a malformed reply shows a payment error.
 */
package com.fendanor.guild.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.fendanor.Tools.Utils;

import http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WFTmessage {
    String TAG = "WFTmessage";
    /**
     * Used by the reply handler as the context for both payment paths.
     */
    private Activity activity;

    public WFTmessage(Activity activity) {
        this.activity = activity;
    }

    /**
     * subject becomes title, body stays body, price stays price and zh becomes user_id; every
     * other order field is fixed.
     */
    public void weixinpay(String subject, String body, String price, String jinbi, String zh) {
        try {
            JSONObject message = new JSONObject();
            message.put("code", 2);     //code: 该参数为2
            message.put("title", subject);
            message.put("body", body);
            message.put("price", price);  //price: 充值金额
            message.put("game_name", "测试游戏");
            message.put("user_id", zh);   //zh  用户账号
            message.put("extend", "金币充值");  //extend：描述
            message.put("promote_id", 0);
            message.put("promote_account", "自然注册");
            message.put("sdk_version", 1);
            message.put("game_appid", "0");
            message.put("md5_sign", "0");
            message.put("game_id", "0");
            // The reply reaches handler as message 1 with the response text, or as message 2 when
            // the request fails.
            HttpUtils.POST(handler, "https://www.appserver.example/app.php/", message.toString(), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:   //提交成功
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        System.out.println("微信json" + msg.obj.toString()); //打印返回信息
                        // A missing or non-numeric status throws JSONException and ends in the
                        // generic payment error below.
                        int status = obj.getInt("status");  //返回1时成功
                        if (status == 1) {
                            String code = obj.getString("wxtype");   //支付类型，wx为微信客户端
                            if (code.equals("wx")) {
                                String sign = obj.getString("sign");
                                /************开始支付发起微信*****************/

                                String noncestr = obj.getString("noncestr");
                                String prepayid = obj.getString("prepayid");
                                String partnerid = obj.getString("partnerid");
                                String timestamp = obj.getString("timestamp");
                                String packa = obj.getString("package");
                                String appid = obj.getString("appid");

                                // The API object is created without an appid; registering the
                                // appid from the reply must come before sendReq.
                                IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                                api.registerApp(appid);                                         //直接把商户申请的appid 带入即可.
                                PayReq request = new PayReq();
                                request.appId = appid;
                                request.partnerId = partnerid;
                                request.prepayId = prepayid;
                                request.nonceStr = noncestr;
                                request.timeStamp = timestamp;
                                request.packageValue = packa;
                                // All signed values come from the server reply unchanged; nothing
                                // is computed on the client.
                                request.sign = sign;
                                api.sendReq(request);

                            } else {
                                // The other path needs only token_id from the reply.
                                String token_id = obj.getString("token_id");
                                RequestMsg msg1 = new RequestMsg();
                                msg1.setTokenId(token_id);
                                msg1.setAppId("YOUR_WECHAT_APP_ID");  //微信官方AppID
                                msg1.setTradeType(MainApplication.WX_APP_TYPE);   // 微信的固定type:MainApplication.WX_APP_TYPE
                                PayPlugin.unifiedAppPay(activity, msg1);
                            }
                        } else {
                            // If return_msg is missing, the catch block shows the generic payment
                            // error instead.
                            String r_msg = obj.getString("return_msg");
                            Utils.TS(r_msg);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is logged and shown as a payment error.
                        e.printStackTrace();
                        Log.e("解析支付异常", e.toString());
                        Utils.TS("支付出错");
                    }
                    break;
                case 2:
                    Utils.TS("支付出错");
                    Log.e("支付出错", "支付出错");
                    break;
            }
        }
    };


}
