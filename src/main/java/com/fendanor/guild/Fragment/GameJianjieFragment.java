/*
 * Intro tab of a game detail screen. It posts the game id to the game detail endpoint and, when
 * the parsed AppInfo is non-null, shows its features text. Replies come through the handler: what
 * 1 carries the response text, and what 2 marks a network failure.
 */
package com.fendanor.guild.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 游戏详情——简介：游戏特色
 */
public class GameJianjieFragment extends Fragment {
    private TextView introText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_game_jianjie, null);
        introText = (TextView) inflate.findViewById(R.id.intro_text);
        HashMap<String, String> map = new HashMap<>();
        // The game id comes from the "id" argument, which must be set before the view is created.
        map.put("game_id", getArguments().getString("id"));
        HttpCom.POST(handler, HttpCom.GameDetUrl, map, false);
        return inflate;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AppInfo appInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    // A null parse leaves the text view as it was inflated; no error message is
                    // shown.
                    if (appInfo != null) {
                        introText.setText(appInfo.features);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
