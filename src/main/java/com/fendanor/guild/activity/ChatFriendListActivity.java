/*
 * Shows the signed-in user's friends and guilds as two collapsible lists. A row tap opens a chat,
 * and a long press on a friend offers a delete. initView binds the views, sends the friend and
 * guild list requests and wires the row listeners. Each request posts the login token, and its
 * reply arrives at one of three Handler fields, which parse the JSON, refill the shared list
 * fields and redraw the views. Friend replies also store every friend as a chat contact through
 * demoModel, and guild replies store each icon under its group id. A delete needs
 * onContextItemSelected to set selectedPosition first, because deHandler removes that index when
 * the server agrees.
 */
package com.fendanor.guild.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreSharedManager;
import com.mc.developmentkit.https.HttpUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AddOrDeleteFriendBean;
import com.fendanor.bean.FriendListBean;
import com.fendanor.bean.GonghuiListBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.FriendListAdapter;
import com.fendanor.guild.adapter.GonghuiListAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.huanxinUtils.DemoModel;
import com.fendanor.guild.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFriendListActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.img_gonghui_you)
    ImageView imgGonghuiYou;
    @BindView(R.id.img_gonghui_xia)
    ImageView imgGonghuiXia;
    @BindView(R.id.tv_gonghui_num)
    TextView tvGonghuiNum;
    @BindView(R.id.layout_gonghui_list)
    LinearLayout layoutGonghuiList;
    @BindView(R.id.list_gonghui)
    MyListView listGonghui;
    @BindView(R.id.img_friend_you)
    ImageView imgFriendYou;
    @BindView(R.id.img_friend_xia)
    ImageView imgFriendXia;
    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;
    @BindView(R.id.layout_friend_list)
    LinearLayout layoutFriendList;
    @BindView(R.id.list_friend)
    MyListView listFriend;

    /**
     * appContext must be declared above demoModel, because field initialisers run in order and
     * demoModel's constructor gets the value already read here.
     */
    private Context appContext = Utils.getContext();
    //公会和好友列表的展开标识
    private boolean GonghuiClick, FriendClick;
    //删除好友
    private AddOrDeleteFriendBean addOrDeleteFriendBean = new AddOrDeleteFriendBean();
    //点击的位置
    private int selectedPosition;
    //得到好友列表
    private FriendListBean friendBean = new FriendListBean();
    //得到工会列表
    private GonghuiListBean gonghuiListBean = new GonghuiListBean();
    /**
     * This is the backing list for the friend rows. The handlers clear and refill this same
     * instance, and a delete removes from it by selectedPosition, so its indices must match the
     * rows on screen.
     */
    private List<FriendListBean.DataBeanX.DataBean> listFriends = new ArrayList<>();
    private List<GonghuiListBean.DataBean> listGonghuis = new ArrayList<>();
    /**
     * Both adapters are built during construction, with the activity as context, before any view
     * is bound; the handlers attach them to the lists on each successful reply.
     */
    private FriendListAdapter friendListAdapter = new FriendListAdapter(this);
    private GonghuiListAdapter gonghuiListAdapter = new GonghuiListAdapter(this);
    /**
     * Holds the last chat target and is overwritten on every row tap: a friend's account or a
     * guild's group id.
     */
    private String HuanXinID;
    private DemoModel demoModel = new DemoModel(appContext);


    @Override
    public void initView() {
        // The layout must be set and ButterKnife.bind called before anything touches the annotated
        // view fields, which stay null until then.
        setContentView(R.layout.activity_chat_friend_list);
        ButterKnife.bind(this);
        //初始化StatusBar位置
        Utils.initActionBarPosition(this, tou);
        // Both requests go out at once, and the lists fill only when the handlers receive the
        // replies.
        GetFriendlist();
        GetGonghuiList();
        //点击好友进入聊天界面
        listFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // position indexes the adapter's own list, so the tap reads the account of the row
                // actually shown.
                HuanXinID = friendListAdapter.getList().get(position).getAccount();
                //如果选中自己就不进入聊天页面
                if (HuanXinID.equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(ChatFriendListActivity.this, "不能和自己聊天哦~", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(ChatFriendListActivity.this, ChatActivity.class);
                    intent.putExtra("user_id", HuanXinID);
                    // Friend rows pass chatType 1 with the account, while guild rows below pass 2
                    // with the group id, so ChatActivity gets both the id and its kind.
                    intent.putExtra("chatType", 1);
                    startActivity(intent);
                }

            }
        });
        //ListView的长按事件
        listFriend.setOnCreateContextMenuListener(this);
        //点击工会进入聊天界面
        listGonghui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HuanXinID = gonghuiListAdapter.getList().get(position).getGroupid();
                Intent intent = new Intent(ChatFriendListActivity.this, ChatActivity.class);
                intent.putExtra("user_id", HuanXinID);
                intent.putExtra("chatType", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the guild list is fetched again on resume, so the friend list keeps what it last
        // loaded or what deletes left.
        GetGonghuiList();
    }

    /**
     * Posts the login token for the friend list and sends the reply to frienHandler. With no
     * logged-in user it only shows a login toast, and the list stays as it was.
     */
    private void GetFriendlist() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", userInfo.token);
            HttpUtils.POST(frienHandler, "https://www.app-server.example/app.php/Union/my_friend", params, false);
        } else {
            ToastUtils.showShortToast("请先登录~");
        }


    }

    /**
     * Has the same shape as GetFriendlist, but fetches the guild list and replies to
     * gonghuiHandler.
     */
    private void GetGonghuiList() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", userInfo.token);
            HttpUtils.POST(gonghuiHandler, "https://www.app-server.example/app.php/Union/get_union_list", params, false);
        } else {
            ToastUtils.showShortToast("请先登录~");
        }
    }

    //删除好友
    private void deleteFriend(String ID) {
        // Asks the server to delete the friend whose account is ID, with type "delete". deHandler
        // takes the reply, and the row is removed only on a 200 code.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", userInfo.token);
            params.put("account", ID);
            params.put("type", "delete");
            HttpUtils.POST(deHandler, "https://www.app-server.example/app.php/Union/handle_friend", params, false);
        } else {
            ToastUtils.showShortToast("请先登录~");
        }


    }

    /**
     * In the friend-list reply, what 1 carries the JSON body in msg.obj and what 2 shows a network
     * error; any other value is ignored.
     */
    Handler frienHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // The logging sits inside the try, so a null body falls to the catch and
                        // its "no friend data" toast. Malformed JSON and a missing data object end
                        // there too.
                        Log.e("请求好友列表返回的数据", msg.obj.toString());
                        //得到好友列表
                        friendBean = new Gson().fromJson(msg.obj.toString(), FriendListBean.class);
                        if (friendBean.getCode() == 200) {
                            // The header count comes from the server's counts field, not from the
                            // list size; after a delete, deHandler uses listFriends.size()
                            // instead.
                            tvFriendNum.setText("(" + String.valueOf(friendBean.getData().getCounts()) + ")");
                            // Clearing and refilling keeps the same list instance that deletes
                            // refer to, so a reload replaces rows rather than appending them.
                            listFriends.clear();
                            listFriends.addAll(friendBean.getData().getData());
                            friendListAdapter.setList(listFriends);
                            // The adapter is set again on every reply, and the list's height is
                            // then reset from the new rows.
                            listFriend.setAdapter(friendListAdapter);
                            //调用Untils中的方法重设listview的高度
                            Utils.setListViewHeightBasedOnChildren(listFriend);
                            //这里把所有的聊天用户信息保存入数据库
                            if (listFriends.size() > 0) {
                                // listFriends was just filled from friendBean's data, so index i
                                // is valid in both; three friends, for example, give i = 0, 1, 2
                                // and three saved contacts.
                                for (int i = 0; i < listFriends.size(); i++) {
                                    String userName = friendBean.getData().getData().get(i).getNickname();
                                    String userPic = friendBean.getData().getData().get(i).getHead_img();
                                    String userId = friendBean.getData().getData().get(i).getAccount();
                                    Log.e("好友列表接收到的用户名：", userName + "，id：" + userId + "，头像：" + userPic);
                                    // Each friend becomes an EaseUser keyed by account, carrying
                                    // the nickname and avatar from the reply, and is saved through
                                    // demoModel.
                                    EaseUser easeUser = new EaseUser(userId);
                                    easeUser.setAvatar(userPic);
                                    easeUser.setNick(userName);
                                    //保存入数据库
                                    demoModel.saveContact(easeUser);

                                }

                            }

                        } else if (friendBean.getCode() == 500) {
                            // A 500 code shows the server's message and leaves the current list
                            // unchanged; any other code does nothing.
                            ToastUtils.showShortToast(friendBean.getMsg());

                        }

                    } catch (Exception e) {

                        ToastUtils.showShortToast("暂无好友数据");

                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Handles the guild-list reply and uses the same what codes as frienHandler.
     */
    Handler gonghuiHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("获取工会列表传来的数据", msg.obj.toString());
                        gonghuiListBean = new Gson().fromJson(msg.obj.toString(), GonghuiListBean.class);
                        if (gonghuiListBean.getCode() == 200) {
                            listGonghuis.clear();
                            listGonghuis.addAll(gonghuiListBean.getData());
                            gonghuiListAdapter.setlist(listGonghuis);
                            listGonghui.setAdapter(gonghuiListAdapter);

                            // Unlike the friend count, the guild count is the size of the list
                            // just loaded.
                            tvGonghuiNum.setText("(" + String.valueOf(listGonghuis.size()) + ")");
                            //调用Untils中的方法重设listview的高度
                            Utils.setListViewHeightBasedOnChildren(listGonghui);
                            //按群组id保存公会头像
                            if (listGonghuis.size() > 0) {
                                for (int i = 0; i < listGonghuis.size(); i++) {
                                    String userName = gonghuiListBean.getData().get(i).getUnion_name();
                                    String userPic = gonghuiListBean.getData().get(i).getIcon();
                                    String userId = gonghuiListBean.getData().get(i).getGroupid();
                                    Log.e("公会列表接收到的用户名：", userName + "，id：" + userId + "，头像：" + userPic);
                                    // Each guild icon is stored in shared preferences under its
                                    // group id, the same id a guild tap passes to ChatActivity.
                                    PreSharedManager.setString(userId, userPic, ChatFriendListActivity.this);
                                }

                            }


                        } else if (gonghuiListBean.getCode() == 500) {
                            // On a 500 code the guild list is emptied and the count shows "(0)",
                            // with no message shown.
                            listGonghuis.clear();
                            gonghuiListAdapter.notifyDataSetChanged();
                            tvGonghuiNum.setText("(" + String.valueOf(listGonghuis.size()) + ")");

                        }

                    } catch (Exception e) {
                        ToastUtils.showShortToast("暂无工会数据");
                    }

                    break;
                case 2:
                    ToastUtils.showShortToast("网络错误");
                    break;
            }
        }
    };
    /**
     * Handles the delete reply. It relies on selectedPosition still holding the row that
     * onContextItemSelected chose when this request was sent.
     */
    Handler deHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("删除好友传来的数据", msg.obj.toString());
                    addOrDeleteFriendBean = new Gson().fromJson(msg.obj.toString(), AddOrDeleteFriendBean.class);
                    if (addOrDeleteFriendBean.getCode() == 200) {
                        ToastUtils.showShortToast("删除成功");
                        //移除此数据
                        listFriends.remove(selectedPosition);
                        friendListAdapter.notifyDataSetChanged();
                        tvFriendNum.setText("(" + String.valueOf(listFriends.size()) + ")");

                    } else if (addOrDeleteFriendBean.getCode() == 500) {
                        ToastUtils.showShortToast(addOrDeleteFriendBean.getMsg().toString());
                    }


                    break;
                case 2:
                    ToastUtils.showShortToast("网络异常");
                    break;
            }
        }
    };

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Adds a single delete item with id 1001, the id onContextItemSelected checks. Only
        // listFriend registers this activity for context menus here.
        menu.add(0, 1001, 0, "删除好友");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 1001) {
            // The menu came from a long press on an AdapterView, so its info is an
            // AdapterContextMenuInfo whose position is the pressed row.
            AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            // Saved for deHandler, which removes this index once the server confirms the delete.
            selectedPosition = menuInfo.position;
            String UserId = friendListAdapter.getList().get(selectedPosition).getAccount();
            deleteFriend(UserId);
        }
        return super.onContextItemSelected(item);
    }


    /**
     * One method handles the back button and both section headers, and ButterKnife routes these
     * ids to it.
     */
    @OnClick({R.id.btn_back, R.id.layout_gonghui_list, R.id.layout_friend_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_gonghui_list:
                // Each header toggles its list and swaps its two arrow icons. The flags start
                // false, so the first tap takes the else branch and shows the list.
                if (GonghuiClick) {
                    imgGonghuiXia.setVisibility(View.GONE);
                    imgGonghuiYou.setVisibility(View.VISIBLE);
                    listGonghui.setVisibility(View.GONE);
                    GonghuiClick = false;
                } else {
                    imgGonghuiXia.setVisibility(View.VISIBLE);
                    imgGonghuiYou.setVisibility(View.GONE);
                    listGonghui.setVisibility(View.VISIBLE);
                    GonghuiClick = true;
                }


                break;
            case R.id.layout_friend_list:
                if (FriendClick) {
                    imgFriendXia.setVisibility(View.GONE);
                    imgFriendYou.setVisibility(View.VISIBLE);
                    listFriend.setVisibility(View.GONE);
                    FriendClick = false;
                } else {
                    imgFriendXia.setVisibility(View.VISIBLE);
                    imgFriendYou.setVisibility(View.GONE);
                    listFriend.setVisibility(View.VISIBLE);
                    FriendClick = true;
                }

                break;
            default:
                break;
        }
    }
}
