/*
 * Home tab. Four entry buttons open the classification, gift, ranking and server-schedule screens,
 * and a list shows games from the home-page endpoint, each row opening the game detail screen with
 * its id. The handler stores the parsed list in gameInfos and gives the same list to the adapter,
 * so click positions index the same data the rows show. onResume and onPause call the adapter's
 * start/State and delete hooks around visibility.
 */
package com.fendanor.guild.Fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.four.ClassificationActivit;
import com.fendanor.guild.activity.four.GameDetActivity;
import com.fendanor.guild.activity.four.GiftActivity;
import com.fendanor.guild.activity.four.KaiFuActivity;
import com.fendanor.guild.activity.four.PaiHangActivity;
import com.fendanor.guild.adapter.HomeGameAdapter;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页：分类、礼包、排行、开服入口和推荐游戏
 */
public class Home extends Fragment implements View.OnClickListener {

    private HomeGameAdapter homeGameAdapter;
    /**
     * Null until the first successful reply. Once set, it is the same list the adapter displays.
     */
    private ArrayList<AppInfo> gameInfos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home, null);
        inflate.findViewById(R.id.home_fenlei).setOnClickListener(this);
        inflate.findViewById(R.id.home_gift).setOnClickListener(this);
        inflate.findViewById(R.id.home_paihang).setOnClickListener(this);
        inflate.findViewById(R.id.home_kaifu).setOnClickListener(this);
        ListView list = (ListView) inflate.findViewById(R.id.home_list);
        homeGameAdapter = new HomeGameAdapter(getActivity());
        list.setAdapter(homeGameAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GameDetActivity.class);
                // The row's id is passed to the detail screen as a string extra under "id".
                intent.putExtra("id", gameInfos.get(position).id + "");
                startActivity(intent);
            }
        });
        // Sent with an empty parameter map, once each time the view is created.
        HttpCom.POST(handler, HttpCom.HomePagerURL, new HashMap<String, String>(), false);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        // All four entry buttons share this listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.home_fenlei://分类
                startActivity(new Intent(getActivity(), ClassificationActivit.class));
                break;
            case R.id.home_gift://礼包
                startActivity(new Intent(getActivity(), GiftActivity.class));
                break;
            case R.id.home_paihang://排行
                startActivity(new Intent(getActivity(), PaiHangActivity.class));
                break;
            case R.id.home_kaifu://开服表
                startActivity(new Intent(getActivity(), KaiFuActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //回到首页时按数据库刷新下载状态，并检查是否已安装
        homeGameAdapter.start();
        // Redraws the rows between the adapter's start and State calls.
        homeGameAdapter.notifyDataSetChanged();
        homeGameAdapter.State();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the work started in onResume while the page is not visible.
        homeGameAdapter.delete();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The parser result, possibly null, replaces the list and goes straight to the
                    // adapter.
                    gameInfos = HttpUtils.DNSGameList(msg.obj.toString());
                    homeGameAdapter.setData(gameInfos);
                    homeGameAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
