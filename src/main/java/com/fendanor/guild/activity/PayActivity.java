/*
 * Runs the platform-coin recharge checkout: the account, amount and coin count come from intent
 * extras, are shown in three text views, and are then read back as the product name, description
 * and price. Two checkboxes act as a mutually exclusive choice between an Alipay path via
 * ZFBmessage and a server-side recharge whose reply builds a PayUtil token request. The confirm
 * button works once per instance; payment SDK failures come back through the PayUtilCallBack
 * method onPayException.
 */
package com.fendanor.guild.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.JftBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;

import http.HttpCom;

import java.util.HashMap;

import sdk.pay.PayUtil;
import sdk.pay.listener.PayUtilCallBack;
import sdk.pay.model.TokenParam;
import sdk.pay.utils.PayMD5Util;

public class PayActivity extends Activity implements View.OnClickListener,PayUtilCallBack{
	private TextView mingcheng,jieshao,zongjia;
	private View zfb,wx,queren;
	private CheckBox zhifubao,weixinzhifu;
	private String shangpinName,shangpinDel,shangpinJai,zhanghao,jine,jinbi;
	public static final String SYSTEM_NAME = "jft";//支付SYSTEM_NAME
	private PayUtil mPayUtil;
	/**
	 * Cleared by Pay after a payment method was chosen, which makes further confirm taps do
	 * nothing.
	 */
	private Boolean payEnabled = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_activity);
		zhanghao = getIntent().getStringExtra("zhanghao");
		jine = getIntent().getStringExtra("jine");
		jinbi = getIntent().getStringExtra("jinbi");
		init();
		initdata();
	}
	private void init(){
		mingcheng = (TextView) findViewById(R.id.mc);
		jieshao = (TextView) findViewById(R.id.js);
		zongjia = (TextView) findViewById(R.id.zj);
		zfb = findViewById(R.id.popo);
		wx = findViewById(R.id.wowo);
		queren = findViewById(R.id.queren);
		zhifubao = (CheckBox) findViewById(R.id.zfb);
		weixinzhifu = (CheckBox) findViewById(R.id.wxzf);
	}
	private void initdata(){
		// Each checkbox unchecks the other when it becomes checked, so at most one payment method
		// is selected at a time.
		zhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					weixinzhifu.setChecked(false);
				}
			}
		});
		weixinzhifu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					zhifubao.setChecked(false);
				}
			}
		});
		mingcheng.setText("平台币充值");
		jieshao.setText(jinbi+"平台币");
		zongjia.setText(""+jine);
		// The values sent to the payment paths are the displayed strings, e.g. jinbi "100" gives
		// the description "100平台币", and a missing jine extra shows and sends "null".
		shangpinName = mingcheng.getText().toString();
		shangpinDel = jieshao.getText().toString();
		shangpinJai = zongjia.getText().toString();
		zfb.setOnClickListener(this);
		wx.setOnClickListener(this);
		queren.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.queren:
				if(payEnabled){
					Pay();
				}
				break;
			case R.id.popo:
				zhifubao.setChecked(true);
				weixinzhifu.setChecked(false);
				break;
			case R.id.wowo:
				zhifubao.setChecked(false);
				weixinzhifu.setChecked(true);
				break;
		}
	}
	private void Pay(){
		// With nothing selected only a toast is shown and payEnabled stays true, so the user can
		// choose a method and tap confirm again.
		if(!zhifubao.isChecked() && !weixinzhifu.isChecked()){
			Utils.TS("未选择支付方式");
		}else {
			if(zhifubao.isChecked()){
				zfbPay();
			}
			if(weixinzhifu.isChecked()){
				jftpay();
			}
			// Greying the button and clearing payEnabled happen after whichever path ran, even
			// when that path only showed an error toast.
			queren.setBackgroundColor(getResources().getColor(R.color.gray1));
			payEnabled = false;
		}
	}
	private void weixinpay(){
		if (shangpinName!=null && shangpinDel!=null && shangpinJai!=null && !zhanghao.equals("")){
			WFTmessage wftmessage = new WFTmessage(PayActivity.this);
			wftmessage.weixinpay(shangpinName,shangpinDel,shangpinJai,jinbi,zhanghao);
		}else{
			Utils.TS("支付失败 代码：154");
		}
	}
	private void zfbPay(){
		// Proceeds only when all three display strings exist and the account is non-empty;
		// otherwise it shows the failure toast with code 154.
		if (shangpinName!=null && shangpinDel!=null && shangpinJai!=null && !zhanghao.equals("")){
			ZFBmessage zfBmessage = new ZFBmessage(PayActivity.this);
			zfBmessage.pay(shangpinName,shangpinDel,shangpinJai,jinbi,zhanghao);
		}else{
			Utils.TS("支付失败 代码：154");
		}
	}
	//支付提交数据
	private void jftpay() {
		// Builds the recharge form for the logged-in user's token and account; the fixed fields
		// are sent as literal strings, with the amount taken from the jine extra.
		HashMap<String, String> map = new HashMap<>();
		UserInfo AuserInfo = Utils.getLoginUser();
		if (AuserInfo != null) {
			map.put("token", AuserInfo.token);
			map.put("pay_amount", jine);
			map.put("pay_way", "3");
			map.put("account", AuserInfo.account);
			map.put("real_pay_amount", "1");
			map.put("code", "1");
			map.put("extend", "0");
			map.put("promote_id", "0");
			String request_url = "https://app.host.example/app.php/pay/recharge";
			HttpCom.POST(jftHandler, request_url, map, false);
		}else {
			ToastUtils.showShortToast("请先登录~");
		}
	}
	/**
	 * On what == 1 the reply is parsed as a JftBean, whose appid, key and vector configure a
	 * PayUtil that reports back to this activity before the token request is sent.
	 */
	private Handler jftHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what){
				case 1://获取详情成功

					JftBean jftBean = new Gson().fromJson(msg.obj.toString(), JftBean.class);
					mPayUtil = new PayUtil(PayActivity.this,jftBean.getAppid(),jftBean.getKey(),jftBean.getVector(),SYSTEM_NAME,PayActivity.this , true);
					TokenParam pp = getTokenParam(jftBean);
					mPayUtil.getToken(pp,3);
					break;
			}
		}
	};
	private TokenParam getTokenParam(JftBean jftBean){
		String CompKey = jftBean.getCom_key();
		String p1_usercode = jftBean.getPartner();
		String p2_order = jftBean.getOut_trade_no();
		String p3_money = jftBean.getPay_amount();
		String p4_returnurl = jftBean.getReturnurl();
		String p5_notifyurl = jftBean.getNotifyurl();
		String p6_ordertime = jftBean.getOrdertime();
		// Fields are joined by "&" and the company key is appended with no separator: partner A,
		// order B, money 10, return r, notify n, time t and key K give "A&B&10&r&n&tK".
		String p7_sign = p1_usercode + "&" + p2_order + "&" + p3_money + "&" +
				p4_returnurl + "&" + p5_notifyurl + "&" + p6_ordertime + CompKey;
		// The MD5 digest is upper-cased before it is sent as p7_sign.
		p7_sign = PayMD5Util.getMD5(p7_sign).toUpperCase();
		TokenParam ret = new TokenParam();
		ret.setP1_usercode(p1_usercode);
		ret.setP2_order(p2_order);
		ret.setP3_money(p3_money);
		ret.setP4_returnurl(p4_returnurl);
		ret.setP5_notifyurl(p5_notifyurl);
		ret.setP6_ordertime(p6_ordertime);
		ret.setP7_sign(p7_sign);
		return  ret;
	}


	@Override
	public void onPayException(String payId) {
		// The message shows the id handed back by the payment SDK.
		Utils.TS("支付失败 订单：" + payId);
	}
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.close_left_in, R.anim.close_left_out);
	}
}
