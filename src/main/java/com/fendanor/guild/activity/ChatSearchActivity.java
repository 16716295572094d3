/*
 * Searches by typed ID in one of two modes, friend (typeID 0) or gonghui (typeID 1), and shows the
 * match in a result row. The confirm click and onResume call SearchFriend or SearchGonghui, which
 * post the login token and the trimmed text through HttpUtils.POST. Each reply comes back to a
 * Handler that treats what 1 as the response text in obj and what 2 as a network error. The
 * handlers parse the text with Gson into the bean fields and set FriendID or GonghuiID. The row,
 * add and detail clicks read those values, so they depend on a prior successful search.
 */
package com.fendanor.guild.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.mc.developmentkit.https.HttpUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AddOrDeleteFriendBean;
import com.fendanor.bean.SearchFriendBean;
import com.fendanor.bean.SearchGonghuiBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.four.GongHuiDetail;
import com.fendanor.guild.activity.four.GongHuiInformationActivity;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.huanxinUtils.DemoModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天页面查找好友、公会
 */

public class ChatSearchActivity extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.tv_search_friend)
    TextView tvSearchFriend;
    @BindView(R.id.img_search_friend)
    ImageView imgSearchFriend;
    @BindView(R.id.tv_search_gonghui)
    TextView tvSearchGonghui;
    @BindView(R.id.img_search_gonghui)
    ImageView imgSearchGonghui;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.brn_search_friend)
    RelativeLayout brnSearchFriend;
    @BindView(R.id.brn_search_gonghui)
    RelativeLayout brnSearchGonghui;
    @BindView(R.id.btn_quxiao)
    TextView btnQuxiao;
    @BindView(R.id.btn_queding)
    TextView btnQueding;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.btn_tianjia)
    TextView btnTianjia;
    @BindView(R.id.tv_yi_tianjia)
    TextView tvYiTianjia;
    @BindView(R.id.layout_item)
    RelativeLayout layoutItem;
    @BindView(R.id.img_gonghui_icon)
    ImageView imgGonghuiIcon;
    @BindView(R.id.tv_gonghui_name)
    TextView tvGonghuiName;
    @BindView(R.id.tv_gonghui_id)
    TextView tvGonghuiId;
    @BindView(R.id.tv_yi_jiaru)
    TextView tvYiJiaru;
    @BindView(R.id.layout_gonghui_item)
    RelativeLayout layoutGonghuiItem;
    @BindView(R.id.btn_chakan)
    TextView btnChakan;

    /**
     * Search mode: 0 is friend, 1 is gonghui. Only the two tab clicks set it, and the confirm
     * click and onResume read it, so the friend mode is active until the gonghui tab is tapped.
     */
    private int typeID = 0;
    /**
     * These start as empty beans and are replaced by each parsed reply. searchGonghuiBean is read
     * again when the gonghui row is clicked, so that click sees the last reply's Is_inunion.
     */
    private SearchFriendBean searchFriendBean = new SearchFriendBean();
    private SearchGonghuiBean searchGonghuiBean = new SearchGonghuiBean();
    private AddOrDeleteFriendBean addOrDeleteFriendBean = new AddOrDeleteFriendBean();
    /**
     * Contact store built on the application context from Utils; the friend handler writes each
     * found account to it.
     */
    private Context appContext = Utils.getContext();
    private DemoModel demoModel = new DemoModel(appContext);

    //好友或工会ID
    private String FriendID;
    /**
     * GonghuiID, like FriendID, holds the ID from the last successful search. Neither is cleared
     * when the other mode is chosen or when the cancel click runs.
     */
    private String GonghuiID;


    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        setContentView(R.layout.activity_chat_search);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
    }

    /**
     * One method handles eight view ids; the binding forwards each click here and the switch picks
     * the action by id.
     */
    @OnClick({R.id.btn_back, R.id.btn_quxiao, R.id.btn_queding, R.id.btn_tianjia, R.id.brn_search_friend, R.id.brn_search_gonghui, R.id.layout_item, R.id.layout_gonghui_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_item:
                // FriendID is the account from the last successful friend search; before any
                // search it is still null.
                Intent intent = new Intent(this, ChatFriendDetailActivity.class);
                intent.putExtra("id", FriendID);
                startActivity(intent);
                break;

            case R.id.btn_back:
                finish();
                break;

            // Tab switch: darkens this tab's text, shows its marker, greys the other tab, changes
            // the hint and hides the other mode's result row; the typed text is kept.
            case R.id.brn_search_friend:
                tvSearchFriend.setTextColor(Color.parseColor("#5e5e5e"));
                imgSearchFriend.setVisibility(View.VISIBLE);
                tvSearchGonghui.setTextColor(Color.parseColor("#c2c2c2"));
                imgSearchGonghui.setVisibility(View.GONE);
                etSearch.setHint("请输入好友ID");
                layoutGonghuiItem.setVisibility(View.GONE);
                typeID = 0;
                break;

            case R.id.brn_search_gonghui:
                tvSearchFriend.setTextColor(Color.parseColor("#c2c2c2"));
                imgSearchFriend.setVisibility(View.GONE);
                tvSearchGonghui.setTextColor(Color.parseColor("#5e5e5e"));
                imgSearchGonghui.setVisibility(View.VISIBLE);
                etSearch.setHint("请输入公会ID");
                layoutItem.setVisibility(View.GONE);
                typeID = 1;
                break;

            // Cancel clears the text and hides both result rows but leaves typeID, FriendID and
            // GonghuiID as they were.
            case R.id.btn_quxiao:
                etSearch.setText("");
                layoutItem.setVisibility(View.GONE);
                layoutGonghuiItem.setVisibility(View.GONE);
                break;

            case R.id.btn_queding:
                // Both checks test for non-empty untrimmed text. A space-only entry therefore
                // passes here, and the search methods then send an empty keywords value after
                // trim.
                if (!etSearch.getText().toString().equals("") && etSearch.getText().toString().length() > 0) {
                    if (typeID == 0) {
                        SearchFriend();
                    } else if (typeID == 1) {
                        SearchGonghui();
                    }
                } else {
                    ToastUtils.showShortToast("请输入好友或工会ID");
                }
                break;

            case R.id.btn_tianjia:
                AddFriend();
                break;

            case R.id.layout_gonghui_item:
                // Is_inunion 0 opens the information page and any other value opens the detail
                // page; both get the gonghui ID under the key groupid.
                if (searchGonghuiBean.getData().getIs_inunion() == 0) {
                    Intent informationIntent = new Intent(this, GongHuiInformationActivity.class);
                    informationIntent.putExtra("groupid", GonghuiID);
                    startActivity(informationIntent);
                } else {
                    Intent detailIntent = new Intent(this, GongHuiDetail.class);
                    detailIntent.putExtra("groupid", GonghuiID);
                    startActivity(detailIntent);
                }
                break;

        }
    }

    //根据ID查询好友
    private void SearchFriend() {
        // Without a logged-in user only a toast is shown and no request is sent. The reply is
        // delivered to friendHandler.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> param = new HashMap<>();
            param.put("token", userInfo.token);
            param.put("keywords", etSearch.getText().toString().trim());
            HttpUtils.POST(friendHandler, "https://www.server.example/app.php/Union/get_friend", param, false);
        } else {
            ToastUtils.showShortToast("请先登录~");
        }
    }

    /**
     * The no-argument Handler attaches to the looper of the thread that constructs the activity,
     * so handleMessage runs there and may set views.
     */
    Handler friendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("查询好友返回的数据", msg.obj.toString());
                    // A reply with code 200 fills and shows the friend row; any other code shows
                    // the server message and hides the row.
                    searchFriendBean = new Gson().fromJson(msg.obj.toString(), SearchFriendBean.class);
                    if (searchFriendBean.getCode() == 200) {
                        layoutItem.setVisibility(View.VISIBLE);
                        FriendID = searchFriendBean.getData().getAccount();
                        tvName.setText(searchFriendBean.getData().getNickname());
                        tvId.setText("ID:" + searchFriendBean.getData().getAccount());
                        // An empty head image falls back to the built-in default avatar.
                        if (!searchFriendBean.getData().getHead_img().equals("")) {
                            Utils.Fill(imgIcon, searchFriendBean.getData().getHead_img());
                        } else {
                            imgIcon.setImageResource(R.mipmap.wdtou);
                        }
                        // Is_friend 0 shows the add button and 1 shows the already-added label;
                        // any other value leaves both as the previous search set them.
                        if (searchFriendBean.getData().getIs_friend() == 0) {
                            btnTianjia.setVisibility(View.VISIBLE);
                            tvYiTianjia.setVisibility(View.GONE);
                        } else if (searchFriendBean.getData().getIs_friend() == 1) {
                            btnTianjia.setVisibility(View.GONE);
                            tvYiTianjia.setVisibility(View.VISIBLE);
                        }

                        // On every 200 reply, friend or not, the account is saved through
                        // demoModel as an EaseUser with the found nickname and avatar.
                        String userName = searchFriendBean.getData().getNickname();
                        String userPic = searchFriendBean.getData().getHead_img();
                        String userId = searchFriendBean.getData().getAccount();
                        EaseUser easeUser = new EaseUser(userId);
                        easeUser.setAvatar(userPic);
                        easeUser.setNick(userName);
                        demoModel.saveContact(easeUser);

                    } else {
                        ToastUtils.showShortToast(searchFriendBean.getMsg().toString());
                        layoutItem.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    ToastUtils.showShortToast("网络错误！");
                    break;
            }
        }
    };

    /**
     * Same flow as SearchFriend, with the gonghui endpoint and gonghuiHandler as the receiver.
     */
    private void SearchGonghui() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> param = new HashMap<>();
            param.put("token", userInfo.token);
            param.put("keywords", etSearch.getText().toString().trim());
            HttpUtils.POST(gonghuiHandler, "https://www.server.example/app.php/Union/get_union", param, false);
        } else {
            ToastUtils.showShortToast("请先登录~");
        }
    }

    Handler gonghuiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("查询工会返回的数据", msg.obj.toString());
                    searchGonghuiBean = new Gson().fromJson(msg.obj.toString(), SearchGonghuiBean.class);
                    // Only codes 200 and 500 are handled; any other code leaves the row and fields
                    // unchanged.
                    if (searchGonghuiBean.getCode() == 200) {
                        layoutGonghuiItem.setVisibility(View.VISIBLE);
                        tvGonghuiName.setText(searchGonghuiBean.getData().getUnion_name());
                        // GonghuiID is taken from the reply's groupid rather than from the typed
                        // text, so the row clicks use the server's value.
                        GonghuiID = searchGonghuiBean.getData().getGroupid();
                        tvGonghuiId.setText("ID:" + GonghuiID);
                        if (!searchGonghuiBean.getData().getIcon().equals("")) {
                            Utils.Fill(imgGonghuiIcon, searchGonghuiBean.getData().getIcon());
                        } else {
                            imgGonghuiIcon.setImageResource(R.mipmap.em_groups_icon);
                        }
                        // Is_inunion 0 shows the view button and any other value shows the joined
                        // label; the same flag decides which page the row click opens.
                        if (searchGonghuiBean.getData().getIs_inunion() == 0) {
                            btnChakan.setVisibility(View.VISIBLE);
                            tvYiJiaru.setVisibility(View.GONE);
                        } else {
                            btnChakan.setVisibility(View.GONE);
                            tvYiJiaru.setVisibility(View.VISIBLE);
                        }
                    } else if (searchGonghuiBean.getCode() == 500) {
                        ToastUtils.showShortToast(searchGonghuiBean.getMsg());
                        layoutGonghuiItem.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    ToastUtils.showShortToast("网络错误");
                    break;
            }
        }
    };

    //添加好友
    private void AddFriend() {
        // Sends FriendID, set by the last friend search, as account with type add; the reply goes
        // to addHandler.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> param = new HashMap<>();
            param.put("token", userInfo.token);
            param.put("account", FriendID);
            param.put("type", "add");

            HttpUtils.POST(addHandler, "https://www.server.example/app.php/Union/handle_friend", param, false);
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
                    // Code 200 swaps the add button for the added label without searching again.
                    // Code 500 shows the server message, and other codes do nothing.
                    if (addOrDeleteFriendBean.getCode() == 200) {
                        ToastUtils.showShortToast("添加成功~");
                        btnTianjia.setVisibility(View.GONE);
                        tvYiTianjia.setVisibility(View.VISIBLE);
                    } else if (addOrDeleteFriendBean.getCode() == 500) {
                        ToastUtils.showShortToast(addOrDeleteFriendBean.getMsg().toString());
                    }
                    break;
                case 2:
                    ToastUtils.showShortToast("网络错误");
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        // Repeats the search for the current mode when the box holds text, so coming back from
        // another page refreshes the friend or membership state. On the first resume the box is
        // empty and nothing is sent. The two conditions exclude each other, so at most one request
        // goes out.
        super.onResume();
        if (typeID == 1 && !etSearch.getText().toString().equals("") && etSearch.getText().toString().length() > 0) {
            SearchGonghui();
        }
        if(typeID == 0 && !etSearch.getText().toString().equals("") && etSearch.getText().toString().length() > 0){
            SearchFriend();
        }
    }
}
