/*
 * Popup for redeeming a physical item: it shows the user's default delivery address and, on
 * confirm, passes the item id, count and that address's id to DuihuanDialog.buy. The address is
 * fetched as soon as the popup is built, and the reply lands in handler, which fills the three
 * text views and sets addressBean. buy refuses to go on while addressBean is null. The address row
 * opens ShouHuoActivity so the user can add or choose an address.
 */
package com.fendanor.guild.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AddressBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.four.ShouHuoActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 实物兑换：显示默认收货地址，确认后兑换
 */
public class PopupWindow_address extends PopupWindow {

    private final String id;
    private final Integer shu;
    private TextView name;
    private TextView phone;
    private TextView address;
    private AddressBean addressBean;//默认地址，没有为null

    public PopupWindow_address(final Activity activity, String id, Integer shu, String jifen) {
        super(activity);
        this.id = id;
        this.shu = shu;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_address, null);
        name = (TextView) view.findViewById(R.id.name);
        phone = (TextView) view.findViewById(R.id.phone);
        address = (TextView) view.findViewById(R.id.address);
        ((TextView) view.findViewById(R.id.jifen)).setText(shu + "件，共" + jifen + "积分");
        //去收货地址页添加或设默认，回来后 ShopDetActivity.onResume 调 getAddress
        view.findViewById(R.id.dizhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ShouHuoActivity.class));
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The handler field is initialised before the constructor body runs, so it already exists
        // when this first fetch posts to it.
        getAddress();
    }

    //获取默认收货地址
    public void getAddress() {
        // Without a logged-in user no request is sent and the address views keep their current
        // text.
        UserInfo user = Utils.getLoginUser();
        if (user == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", user.token);
        HttpCom.POST(handler, HttpCom.DefaultAddressURL, map, false);
    }

    /**
     * Expects what 1 with the response body in obj and what 2 on failure, the same codes
     * HttpUtils.POST posts. It is created without a Looper argument, so it runs on the thread that
     * built the popup.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //与地址列表同样解析，默认地址是第一个
                    List<AddressBean> list = HttpUtils.DNSAddress(msg.obj.toString());
                    if (list != null && list.size() > 0) {
                        addressBean = list.get(0);
                        name.setText(addressBean.name);
                        phone.setText(addressBean.phone);
                        address.setText(addressBean.shiqu + "-" + addressBean.address);
                    } else {
                        // Clearing addressBean here makes buy refuse again when a later fetch
                        // finds no address, for example after the default was deleted.
                        addressBean = null;
                        name.setText("");
                        phone.setText("");
                        address.setText("请添加收货地址");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    private void buy() {
        if (addressBean == null) {
            ToastUtil.showToast("请添加收货地址");
            return;
        }
        // The address id is sent as a string; the Runnable closes this popup when DuihuanDialog
        // runs it.
        DuihuanDialog.buy(id, shu, "" + addressBean.id, new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }
}
