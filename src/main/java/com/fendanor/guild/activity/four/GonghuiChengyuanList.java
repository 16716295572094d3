/*
 * Lists the members of the guild whose id arrives in the "gonghuiid" extra, and opens a chat with
 * a tapped member. initView reads the id and posts a detail request. detailHandler fills the list
 * from the reply. It also writes each member to DemoModel's contact store as an EaseUser built
 * from the member's account, nickname and head image. A tap compares the member's account with the
 * current EMClient user: a match shows a toast that one cannot chat with oneself, and any other
 * account starts ChatActivity with the account as "user_id".
 */
package com.fendanor.guild.activity.four;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.mc.developmentkit.https.HttpUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.GonghuiDetailBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.ChatActivity;
import com.fendanor.guild.adapter.ChengyuanListAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.huanxinUtils.DemoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GonghuiChengyuanList extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.list_chengyuan)
    ListView listChengyuan;
    /**
     * Guild id from the intent, sent as groupid in the detail request.
     */
    private String ID;
    private GonghuiDetailBean gonghuiDetailBean = new GonghuiDetailBean();
    private ChengyuanListAdapter chengyuanAdapter = new ChengyuanListAdapter(this);
    private List<GonghuiDetailBean.DataBeanX.UserBean.DataBean> listUsers = new ArrayList<>();
    //环信id
    private String HuanXinID;
    /**
     * Taken when the activity object is constructed, before initView runs. demoModel is built from
     * this context at the same time.
     */
    private Context appContext = Utils.getContext();
    private DemoModel demoModel = new DemoModel(appContext);

    @Override
    public void initView() {
        setContentView(R.layout.act_gonghui_chengyuan_list);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        ID = getIntent().getStringExtra("gonghuiid");

        //公会详情
        gonghuiDetail();

        listChengyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's list, which is the listUsers instance set in
                // detailHandler, so the tapped row and the account match.
                HuanXinID = chengyuanAdapter.getList().get(position).getAccount();
                // The account is compared as-is with the logged-in chat user. The same string
                // becomes ChatActivity's "user_id".
                if (HuanXinID.equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(GonghuiChengyuanList.this, "不能和自己聊天哦~", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(GonghuiChengyuanList.this, ChatActivity.class);
                    intent.putExtra("user_id", HuanXinID);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Only the back button is bound here, so the switch has a single case.
     */
    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    //公会详情
    private void gonghuiDetail() {
        // Without a logged-in user, no request is sent and the list stays empty.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("token", userInfo.token);
            map.put("groupid", ID);
            HttpUtils.POST(detailHandler, "https://www.guild-server.example/app.php/Union/get_union_info", map, false);
        } else {
            ToastUtils.showShortToast("请先登录~");
        }
    }


    /**
     * Same reply shape as the info page: what 1 parses the body and what 2 shows a network-error
     * toast. Codes other than 200 and 500 do nothing.
     */
    Handler detailHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("工会详情返回的数据", msg.obj.toString());
                    gonghuiDetailBean = new Gson().fromJson(msg.obj.toString(), GonghuiDetailBean.class);
                    if (gonghuiDetailBean.getCode() == 200) {
                        // Clearing before refilling makes a repeated reply replace the members
                        // instead of appending to them.
                        listUsers.clear();
                        listUsers.addAll(gonghuiDetailBean.getData().getUser().getData());
                        chengyuanAdapter.setList(listUsers);
                        listChengyuan.setAdapter(chengyuanAdapter);

                        //往环信的数据库里边插数据
                        if (listUsers.size() > 0) {
                            // The loop reads the reply's member list but is bounded by listUsers.
                            // This works because listUsers was just filled from that same list and
                            // has the same size and order.
                            for (int i = 0; i < listUsers.size(); i++) {
                                String userName = gonghuiDetailBean.getData().getUser().getData().get(i).getNickname();
                                String userPic = gonghuiDetailBean.getData().getUser().getData().get(i).getHead_img();
                                String userId = gonghuiDetailBean.getData().getUser().getData().get(i).getAccount();
                                Log.e("公会成员列表接收到的用户名：", userName + "，id：" + userId + "，头像：" + userPic);
                                // Each member becomes an EaseUser keyed by account, with the head
                                // image as its avatar and the nickname as its nick, and is saved
                                // through DemoModel.
                                EaseUser chuser = new EaseUser(userId);
                                chuser.setAvatar(userPic);
                                chuser.setNick(userName);
                                demoModel.saveContact(chuser);
                            }
                        }
                    } else if (gonghuiDetailBean.getCode() == 500) {
                        ToastUtils.showShortToast(gonghuiDetailBean.getMsg());
                    }
                    break;
                case 2:
                    ToastUtils.showShortToast("网络异常");
                    break;
            }
        }
    };

}
