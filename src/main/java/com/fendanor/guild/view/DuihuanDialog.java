/*
 * A confirmation dialog for exchanging an item for points. It reuses MillionDialog's layout, and
 * its OK button calls buy, which posts the exchange request and closes the dialog only on success.
 */
package com.fendanor.guild.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 虚拟物品兑换确认
 */
public class DuihuanDialog extends MillionDialog {

    public DuihuanDialog(Context context, int theme, final String id, final Integer shu, String jifen) {
        super(context, theme);
        setTitle("确认兑换");
        // jifen is shown as given, not multiplied: shu 2 and jifen "300" read "2件，共300积分".
        setContext(shu + "件，共" + jifen + "积分");
        setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No address id is passed here, so the request carries no address_id field.
                buy(id, shu, null, new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }
        });
    }

    //兑换 shu 件，实物带收货地址 id（PopupWindow_address 也用）；吐司返回信息，成功时 done 关窗
    static void buy(String id, Integer shu, String addressId, final Runnable done) {
        HashMap<String, String> map = new HashMap<>();
        // A logged-in user is required; getLoginUser must be non-null here.
        map.put("token", Utils.getLoginUser().token);
        map.put("id", id);
        map.put("num", "" + shu);
        if (addressId != null) {
            map.put("address_id", addressId);
        }
        // The no-argument Handler binds to the calling thread's Looper, so buy must be called from
        // a thread that has one, such as the main thread.
        HttpCom.POST(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // What 1 is a server response: HttpUtils.DNSTip decides success, and done
                        // runs only then. What 2 shows a network toast. In both failure cases the
                        // dialog stays open.
                        if (HttpUtils.DNSTip(msg.obj.toString())) {
                            done.run();
                        }
                        break;
                    case 2:
                        ToastUtil.showToast("网络异常");
                        break;
                }
            }
        }, HttpCom.BuyShopUrl, map, false);
    }
}
