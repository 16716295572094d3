/*
 * Binds one saved shipping address into a row of the list in ShouHuoActivity and handles the row's
 * actions. The first row is treated as the default address, and ticking another row's checkbox
 * posts a set-default request. The edit area opens AddAddressActivity with the address, and the
 * delete area asks for confirmation before posting a delete request. Both requests show a progress
 * dialog that the matching handler dismisses. On status 1 the activity reloads through initdata.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AddressBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.four.AddAddressActivity;
import com.fendanor.guild.activity.four.ShouHuoActivity;
import com.fendanor.guild.base.BaseHolder;
import com.fendanor.guild.view.ChuliDialog;
import com.fendanor.guild.view.MillionDialog;

import http.HttpCom;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class AddressHolder extends BaseHolder<AddressBean> {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.add_checkbox)
    CheckBox addCheckbox;
    @BindView(R.id.check_text)
    TextView checkText;
    @BindView(R.id.bainji)
    RelativeLayout bainji;
    @BindView(R.id.delete)
    RelativeLayout delete;
    private ShouHuoActivity activity;
    private AddressBean addressBean;
    private int position;

    @Override
    protected void refreshView(AddressBean addressBean, int positin, Activity mActivity) {
        // The cast ties this holder to ShouHuoActivity; binding it in any other activity throws
        // ClassCastException here.
        activity = (ShouHuoActivity) mActivity;
        this.addressBean = addressBean;
        // position is stored before the checkbox is set below, because setChecked fires the
        // listener. For row 0 the listener sees position 0 and sends nothing, and other rows are
        // unchecked, which never sends a request.
        this.position = positin;
        name.setText(addressBean.name);
        phone.setText(addressBean.phone);
        address.setText(addressBean.shiqu + "-" + addressBean.address);
        // Row 0 is always shown as the default, so which address appears as default depends on the
        // order of the list the activity supplies.
        if (positin == 0) {
            addCheckbox.setChecked(true);
            checkText.setText("默认地址");
        } else {
            addCheckbox.setChecked(false);
            checkText.setText("设为默认");
        }
    }

    @Override
    protected View initView() {
        View inflate = LinearLayout.inflate(x.app(), R.layout.holder_address, null);
        ButterKnife.bind(this, inflate);
        inflate.setTag(this);
        addCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    //第一行已是默认地址（绑定时勾选也会走到这里）
                    if (position != 0)
                        AddressChage();
                } else {
                    // Unticking row 0 is undone at once, so the default can only move by ticking
                    // another row.
                    if (position == 0) {
                        addCheckbox.setChecked(true);
                    }
                }
            }
        });
        return inflate;
    }

    private ChuliDialog chuliDialog;
    private UserInfo loginUser;
    /**
     * Built by field initialization after the base constructor ran initView, on the thread that
     * creates the holder. what 1 carries the response text in obj, and what 2 only shows a
     * network-error toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            chuliDialog.dismiss();
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("改变收货地址json", msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // Status 1 reloads the activity's addresses. Any other status only logs
                        // return_code, and a body that is not such JSON only prints a stack trace.
                        if (jsonObject.getInt("status") == 1) {
                            activity.initdata();
                        } else {
                            String return_code = jsonObject.getString("return_code");
                            Log.e("改变收货地址返回码", return_code);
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
    };

    //改变默认收货地址
    private void AddressChage() {
        // Reads loginUser.token without a null check, so it needs a logged-in user.
        chuliDialog = new ChuliDialog(activity, R.style.MyDialogchuli);
        chuliDialog.show();
        loginUser = Utils.getLoginUser();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", loginUser.token);
        hashMap.put("id", "" + addressBean.id);
        HttpCom.POST(handler, "https://www.app.example/app.php/UserAddress/set_default", hashMap, false);
    }

    @OnClick({R.id.bainji, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bainji:
                Edit();
                break;
            case R.id.delete:
                DeleteAddress();
                break;
        }
    }

    private void Edit() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();  //创建Bundle对象
        // The address travels to AddAddressActivity as a Serializable extra under the name "key".
        bundle.putSerializable("key", addressBean);
        intent.putExtras(bundle);
        intent.setClass(activity, AddAddressActivity.class);
        activity.startActivity(intent);
    }

    private void DeleteAddress() {
        MillionDialog millionDialog = new MillionDialog(activity, R.style.MillionDialogStyle);
        millionDialog.setTitle("确定要删除该地址吗");
        millionDialog.setContext("");
        millionDialog.setBool(false);
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                millionDialog.dismiss();
                // The delete request reuses chuliDialog so that mhandler can dismiss it when the
                // reply arrives.
                chuliDialog = new ChuliDialog(activity, R.style.MyDialogchuli);
                chuliDialog.show();
                loginUser = Utils.getLoginUser();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("token", loginUser.token);
                hashMap.put("id", "" + addressBean.id);
                HttpCom.POST(mhandler, "https://www.app.example/app.php/UserAddress/delete", hashMap, false);
            }
        });
        millionDialog.show();
    }

    /**
     * Handles only what 1. For any other result it still dismisses the progress dialog but shows
     * nothing.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            chuliDialog.dismiss();
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("删除收货地址json", msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.getInt("status") == 1) {
                            activity.initdata();
                        } else {
                            String return_code = jsonObject.getString("return_code");
                            Log.e("删除收货地址返回码", return_code);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
