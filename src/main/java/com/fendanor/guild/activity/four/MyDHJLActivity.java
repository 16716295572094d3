/*
 * Exchange-record screen. It sets up a title bar with a back button, attaches a JiFenSYAdapter to
 * the dhjl_list ListView, and posts the logged-in user's token to the record endpoint. The reply
 * arrives in handler: a parsed list replaces the adapter's rows, while a null result or a failed
 * request shows a toast instead.
 */
package com.fendanor.guild.activity.four;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.JiFenBean;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.JiFenSYAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.manager.TitleManger;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 我的兑换记录：商品、数量、消耗积分、时间
 */
public class MyDHJLActivity extends BaseFragmentActivity {
    private JiFenSYAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mydhjl);
        TitleManger title = TitleManger.getInsetance();
        title.setContext(this);
        title.setBack();
        title.setTitle("兑换记录");
        // The adapter is created before the request is sent, so handler always has one to fill.
        adapter = new JiFenSYAdapter(this);
        ((ListView) findViewById(R.id.dhjl_list)).setAdapter(adapter);
        HashMap<String, String> map = new HashMap<>();
        // Utils.getLoginUser() must return a user here, because its token is read without a check.
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, HttpCom.MyDHJLURL, map, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<JiFenBean> list = HttpUtils.DNSJiFen(msg.obj.toString());
                    if (list != null) {
                        adapter.setList(list);
                    } else {
                        ToastUtil.showToast("暂无兑换记录");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
