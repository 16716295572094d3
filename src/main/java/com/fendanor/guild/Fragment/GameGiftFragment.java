/*
 * Gift-pack tab of a game detail screen. When the view is created, it posts the game id from the
 * fragment arguments to the gift endpoint, and the handler fills the list adapter with the reply.
 * Replies arrive with what 1 carrying the response text in obj, or what 2 for a network failure. A
 * null parse result shows the empty-gifts text instead of filling the list.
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
import android.widget.ListView;
import android.widget.TextView;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.bean.GiftInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.GameDetListGiftAdapter;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 游戏详情——礼包
 */
public class GameGiftFragment extends Fragment {
    private GameDetListGiftAdapter adapter;
    private TextView errorText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_game_gift, null);
        errorText = (TextView) inflate.findViewById(R.id.error_text);
        adapter = new GameDetListGiftAdapter(getActivity());
        ((ListView) inflate.findViewById(R.id.gift_list)).setAdapter(adapter);
        HashMap<String, String> map = new HashMap<>();
        // Requires an "id" string in the arguments, which whoever creates the fragment must
        // supply.
        map.put("game_id", getArguments().getString("id"));
        HttpCom.POST(handler, HttpCom.GameDetGiftUrl, map, false);
        return inflate;
    }

    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs the
     * fragment, so handleMessage can update views when that thread is the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<GiftInfo> gifts = HttpUtils.DNSGiftList(msg.obj.toString());
                    // Null from the parser means there is nothing to show. The adapter is then
                    // left untouched and only the error text is revealed.
                    if (gifts != null) {
                        adapter.setList(gifts);
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("暂无礼包");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
