/*
 * Points-record list for the logged-in user. It posts the user's token to url and shows the parsed
 * records, or toasts the empty message when the parse yields null. Subclasses override url, empty,
 * newAdapter and setList so the same request and handler drive a different record list. newAdapter
 * is called once in onCreateView, and its result is the adapter the list view uses.
 */
package com.fendanor.guild.Fragment.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.JiFenBean;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.JiFenHQAdapter;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 积分获取记录（Point/get_user_data）。使用记录页只换地址、提示和适配器
 */
public class JiFenHuoquFragment extends Fragment {
    /**
     * Read in onCreateView, so a subclass must set it in its constructor for it to take effect.
     */
    protected String url = HttpCom.JFJLURL;
    protected String empty = "暂无积分获取记录";
    private JiFenHQAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jifen, null);
        ((ListView) view.findViewById(R.id.jifen_list)).setAdapter(newAdapter());
        HashMap<String, String> map = new HashMap<>();
        // Requires a logged-in user, because the token is read without a check.
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, url, map, false);
        return view;
    }

    //本页的适配器，子类换成自己的
    protected BaseAdapter newAdapter() {
        // Stores the new adapter in the field and returns it, so the list view and setList share
        // one instance. An override must keep its setList pointed at whatever adapter it returns.
        return adapter = new JiFenHQAdapter(getActivity());
    }

    protected void setList(List<JiFenBean> list) {
        adapter.setList(list);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<JiFenBean> list = HttpUtils.DNSJiFen(msg.obj.toString());
                    if (list != null) {
                        // Goes through the overridable setList, so a subclass's own adapter
                        // receives the rows.
                        setList(list);
                    } else {
                        ToastUtil.showToast(empty);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
