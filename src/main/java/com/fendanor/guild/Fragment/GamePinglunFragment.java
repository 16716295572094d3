/*
 * Comments tab of a game detail screen: it loads the comment list for a game and lets a logged-in
 * user post a new one. Two handlers split the replies. handler receives the list request and
 * either fills the adapter or shows the empty text. fhandler receives the post reply and, on
 * success, clears the input and calls initdata again so the new comment appears. The game id is
 * read once into a field in onCreateView, and both requests reuse it.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.PinglunBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.GameDetListPinglunAdapter;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 游戏详情——评论：评论列表，登录后发表评论
 */
public class GamePinglunFragment extends Fragment implements View.OnClickListener {
    private GameDetListPinglunAdapter adapter;
    private TextView errorText;
    private EditText pinglunEdit;
    private String id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_game_pinglun, null);
        // Stored because both initdata and onClick send it later.
        id = getArguments().getString("id");
        errorText = (TextView) inflate.findViewById(R.id.error_text);
        pinglunEdit = (EditText) inflate.findViewById(R.id.pinglun_edit);
        inflate.findViewById(R.id.pinglun_send).setOnClickListener(this);
        adapter = new GameDetListPinglunAdapter(getActivity());
        ((ListView) inflate.findViewById(R.id.pinglun_list)).setAdapter(adapter);
        initdata();
        return inflate;
    }

    /**
     * Issues the list request. It runs on first display and again after each successful post.
     */
    private void initdata() {
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        HttpCom.POST(handler, HttpCom.GameDetPingLunUrl, map, false);
    }

    //发表评论
    @Override
    public void onClick(View v) {
        // Login is checked at click time. Without a user, only a toast is shown and nothing is
        // sent.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser == null) {
            ToastUtil.showToast("请先登录");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("game_id", id);
            // The content is sent exactly as typed, with no check for empty text.
            map.put("content", pinglunEdit.getText().toString());
            HttpCom.POST(fhandler, HttpCom.GameDetFBPLUrl, map, false);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<PinglunBean> pingluns = HttpUtils.DNSPinglun(msg.obj.toString());
                    if (pingluns != null) {
                        // Hidden on success because a reload after posting can follow an earlier
                        // empty result that made it visible.
                        errorText.setVisibility(View.GONE);
                        adapter.setList(pingluns);
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("暂无评论");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    //发表返回
    Handler fhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only a true result from DNSTip clears the input and reloads the list; on
                    // false the typed text stays in place.
                    if (HttpUtils.DNSTip(msg.obj.toString())) {
                        pinglunEdit.setText("");
                        initdata();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
