/*
 * Shows another user's profile, looked up by the id extra, and lets the logged-in user open the
 * avatar, start a chat or send a friend request. initView reads the id and calls SearchFriend. The
 * reply in friendHandler fills the nickname, account and avatar, stores iconURL, and chooses
 * between the add button and the already-friend view. AddFriend posts an add request, and on
 * success its reply in addHandler swaps those two views. Both requests are sent only when a
 * logged-in user exists, and both carry that user's token.
 */
package com.fendanor.guild.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.mc.developmentkit.https.HttpUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AddOrDeleteFriendBean;
import com.fendanor.bean.SearchFriendBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;

import java.util.HashMap;
import java.util.Map;

public class ChatFriendDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.btn_toChat)
    LinearLayout btnToChat;
    @BindView(R.id.btn_add)
    LinearLayout btnAdd;
    @BindView(R.id.btn_friend_hui)
    LinearLayout btnFriendHui;

    /**
     * Each reply replaces these with a freshly parsed bean.
     */
    private AddOrDeleteFriendBean addOrDeleteFriendBean = new AddOrDeleteFriendBean();
    private SearchFriendBean searchFriendBean = new SearchFriendBean();
    /**
     * Account id of the viewed user; it is used as the search keyword, the add target and the chat
     * peer.
     */
    private String FriendID;
    /**
     * Stays null until a lookup returns a non-empty head image, and the avatar click depends on
     * it.
     */
    private String iconURL;

    @Override
    public void initView() {
        // The layout is set before binding so ButterKnife can find the views, and FriendID is read
        // before SearchFriend uses it.
        setContentView(R.layout.act_friend_detail);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        FriendID = getIntent().getStringExtra("id");
        SearchFriend();
    }

    @OnClick({R.id.back, R.id.btn_toChat, R.id.btn_add, R.id.img_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_icon:
                Intent intent = new Intent(ChatFriendDetailActivity.this, IconDetActivity.class);
                // Null and empty both mean there is no avatar yet; when the profile has no head
                // image, iconURL is never set and the click keeps showing the wait toast.
                if(iconURL!=null){
                    if(iconURL.length()>0){
                        intent.putExtra("icon", iconURL);
                        startActivity(intent);
                    }else {
                        ToastUtils.showShortToast("正在加载数据，请稍后重试...");
                    }
                }else{
                    ToastUtils.showShortToast("正在加载数据，请稍后重试...");
                }

                break;
            case R.id.back:
                this.finish();
                break;
            case R.id.btn_toChat:
                // Compares FriendID with the user logged into the chat client to block a chat with
                // oneself; any other id opens ChatActivity with chatType 1.
                if(FriendID.equals(EMClient.getInstance().getCurrentUser())){
                    Toast.makeText(ChatFriendDetailActivity.this, "不能和自己聊天哦~", Toast.LENGTH_SHORT).show();
                }else{
                    Intent toChat = new Intent(this, ChatActivity.class);
                    toChat.putExtra("user_id", FriendID);
                    toChat.putExtra("chatType", 1);
                    startActivity(toChat);
                }
                break;
            case R.id.btn_add:
                AddFriend();
                break;
        }
    }

    private void SearchFriend() {
        UserInfo userinfo = Utils.getLoginUser();
        if (userinfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", userinfo.token);
            params.put("keywords", FriendID);
            String url = "https://api.guild.example/app.php/Union/get_friend";
            // friendHandler treats message 1 as the JSON reply and message 2 as a network error.
            HttpUtils.POST(friendHandler, url, params, false);
        } else {
            ToastUtils.showShortToast("请先登录~");
        }
    }

    Handler friendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("查询好友返回的数据", msg.obj.toString());
                    searchFriendBean = new Gson().fromJson(msg.obj.toString(), SearchFriendBean.class);
                    // Only code 200 updates the screen; any other code shows the server's msg.
                    if (searchFriendBean.getCode() == 200) {
                        tvNick.setText("昵称：" + searchFriendBean.getData().getNickname());
                        tvId.setText("ID：" + searchFriendBean.getData().getAccount());
                        // The avatar is loaded by Utils.Fill only when head_img is non-empty;
                        // otherwise the default wdtou image is shown.
                        if (!searchFriendBean.getData().getHead_img().equals("")) {
                            Utils.Fill(imgIcon, searchFriendBean.getData().getHead_img());
                            iconURL = searchFriendBean.getData().getHead_img();
                        } else {
                            imgIcon.setImageResource(R.mipmap.wdtou);
                        }
                        // is_friend 0 shows the add button and 1 shows the friend view; any other
                        // value leaves both as the layout set them.
                        if (searchFriendBean.getData().getIs_friend() == 0) {
                            btnAdd.setVisibility(View.VISIBLE);
                            btnFriendHui.setVisibility(View.GONE);
                        } else if (searchFriendBean.getData().getIs_friend() == 1) {
                            btnAdd.setVisibility(View.GONE);
                            btnFriendHui.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.showShortToast(searchFriendBean.getMsg().toString());
                    }
                    break;
                case 2:
                    ToastUtils.showShortToast("网络错误！");
                    break;
            }
        }
    };

    private void AddFriend() {
        UserInfo userinfo = Utils.getLoginUser();
        if (userinfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", userinfo.token);
            // The request names the other user by account and asks the handle_friend endpoint for
            // type add.
            params.put("account", FriendID);
            params.put("type", "add");
            String url = "https://api.guild.example/app.php/Union/handle_friend";
            HttpUtils.POST(addHandler, url, params, false);
        } else {
            ToastUtils.showShortToast("请先登录~");
        }
    }

    Handler addHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("添加好友返回的数据", msg.obj.toString());
                    addOrDeleteFriendBean = new Gson().fromJson(msg.obj.toString(), AddOrDeleteFriendBean.class);
                    // On 200 the buttons switch to the already-friend state without a new lookup;
                    // code 500 shows the server message, and other codes show nothing.
                    if (addOrDeleteFriendBean.getCode() == 200) {
                        btnAdd.setVisibility(View.GONE);
                        btnFriendHui.setVisibility(View.VISIBLE);
                        ToastUtils.showShortToast("添加成功~");
                    } else {
                        if (addOrDeleteFriendBean.getCode() == 500) {
                            ToastUtils.showShortToast(addOrDeleteFriendBean.getMsg().toString());
                        }
                    }
                    break;
                case 2:
                    ToastUtils.showShortToast("网络错误");
                    break;
            }
        }
    };


}
