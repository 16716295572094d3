/*
 * Shows one group's details for the id read once from the "groupid" intent extra; that id is
 * shared by every request and intent here. initView binds the views, attaches four adapters to
 * their lists, wires item clicks and sends a POST with the login token and the id. detailHandler
 * parses the JSON reply with Gson and fills the header text, icons, counts and the four lists. The
 * click handler finishes the page, opens the member list, or sends a quit request; outHandler then
 * leaves for GongHuiInformationActivity on code 200.
 */
package com.fendanor.guild.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.mc.developmentkit.https.HttpUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.GonghuiDetailBean;
import com.fendanor.bean.JoinoutGonghuiBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.GonghuiChengyuanAdapter;
import com.fendanor.guild.adapter.GonghuiFuliAdapter;
import com.fendanor.guild.adapter.GonghuiGameAdapter;
import com.fendanor.guild.adapter.GonghuiGonggaoAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.view.MyGridView;
import com.fendanor.guild.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GongHuiDetail extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_gonghui_name)
    TextView tvGonghuiName;
    @BindView(R.id.tv_gonghui_id)
    TextView tvGonghuiId;
    @BindView(R.id.tv_gonghui_jieshao)
    TextView tvGonghuiJieshao;
    @BindView(R.id.tv_chengyuan_num)
    TextView tvChengyuanNum;
    @BindView(R.id.grid_chengyuan)
    MyGridView gridChengyuan;
    @BindView(R.id.tv_gonggao_num)
    TextView tvGonggaoNum;
    @BindView(R.id.list_gonggao)
    MyListView listGonggao;
    @BindView(R.id.grid_game)
    MyGridView gridGame;
    @BindView(R.id.list_fuli)
    MyListView listFuli;
    @BindView(R.id.btn_tuichu)
    TextView btnTuichu;
    @BindView(R.id.layout_chengyuan)
    RelativeLayout layoutChengyuan;



    /**
     * Group id taken from the "groupid" extra; if the extra is absent it is null and is still put,
     * as it is, into both request maps and the member-list intent.
     */
    private String ID;
    /**
     * Each adapter pairs with the list under it: detailHandler clears and refills the list, then
     * hands it to the adapter through setList.
     */
    private GonghuiChengyuanAdapter chengyuanAdapter = new GonghuiChengyuanAdapter(this);
    private List<GonghuiDetailBean.DataBeanX.UserBean.DataBean> listUsers = new ArrayList<>();

    private GonghuiGameAdapter gameAdapter = new GonghuiGameAdapter(this);
    private List<GonghuiDetailBean.DataBeanX.GameBean> listGames = new ArrayList<>();

    private GonghuiFuliAdapter fuliAdapter = new GonghuiFuliAdapter(this);
    private List<GonghuiDetailBean.DataBeanX.WelfareBean> listWelfares = new ArrayList<>();

    private GonghuiGonggaoAdapter gonggaoAdapter = new GonghuiGonggaoAdapter(this);
    private List<GonghuiDetailBean.DataBeanX.NoticeBean> listNotics = new ArrayList<>();

    /**
     * Both beans are overwritten by each parsed reply in the matching handler.
     */
    private JoinoutGonghuiBean joinoutGonghuiBean = new JoinoutGonghuiBean();
    private GonghuiDetailBean gonghuiDetailBean = new GonghuiDetailBean();




    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, since the binding looks up every
        // @BindView id in it and fails on any id it cannot find.
        setContentView(R.layout.activity_gonghui_detail);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        // Read before gonghuiDetail runs so the request carries the id.
        ID=getIntent().getStringExtra("groupid");

        gridChengyuan.setAdapter(chengyuanAdapter);
        gridGame.setAdapter(gameAdapter);
        listGonggao.setAdapter(gonggaoAdapter);
        listFuli.setAdapter(fuliAdapter);

        // Heights are measured here while the adapters are still empty; detailHandler measures
        // them again after each refill so they match the new item counts.
        Utils.setGridViewHeight(gridChengyuan);
        Utils.setGridViewHeight(gridGame);
        Utils.setListViewHeightBasedOnChildren(listGonggao);
        Utils.setListViewHeightBasedOnChildren(listFuli);

        //工会详情
        gonghuiDetail();

        //游戏
        gridGame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's own list, which detailHandler sets to listGames,
                // so the tapped tile maps to its game.
                Intent intent = new Intent(GongHuiDetail.this, GameDetActivity.class);
                // The game's id goes out under the extra key "id".
                intent.putExtra("id", gameAdapter.getList().get(position).getGame_id());
                startActivity(intent);
            }
        });
//公告
        listGonggao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GongHuiDetail.this, GongGaoDetail.class);
                // The notice's url is passed under the key "url" for GongGaoDetail.
                intent.putExtra("url", gonggaoAdapter.getList().get(position).getUrl());
                startActivity(intent);
            }
        });
//工会成员
        gridChengyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any member tile opens the full member list, the same as tapping
                // layout_chengyuan; the tapped position is not used.
                Intent intent=new Intent(GongHuiDetail.this,GonghuiChengyuanList.class);
                intent.putExtra("gonghuiid",ID);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_tuichu, R.id.layout_chengyuan})
    public void onClick(View view) {
        // Butter Knife routes clicks from back, btn_tuichu and layout_chengyuan here; they are
        // told apart only by view id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_chengyuan:
                Intent intent=new Intent(GongHuiDetail.this,GonghuiChengyuanList.class);
                intent.putExtra("gonghuiid",ID);
                startActivity(intent);
                break;
            case R.id.btn_tuichu:
                // The quit request is sent straight away, with no confirmation step.
                outGonghui();
                break;
        }
    }

    //调用网络请求
    private void gonghuiDetail() {
        // With no logged-in user no request is sent and only a toast appears, so the page keeps
        // its empty views.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("token", userInfo.token);
            map.put("groupid", ID);
            // The reply comes back to detailHandler, which treats what 1 as the body in obj and
            // what 2 as a network failure.
            HttpUtils.POST(detailHandler, "https://www.gamehub.example/app.php/Union/get_union_info", map, false);
        } else {
            ToastUtils.showShortToast("请先登录~");
        }
    }

    //工会详情回应
    Handler detailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("工会详情返回的数据", msg.obj.toString());
                    // A body that is not valid JSON makes Gson's fromJson throw, and nothing in
                    // this handler catches it.
                    gonghuiDetailBean = new Gson().fromJson(msg.obj.toString(), GonghuiDetailBean.class);
                    // Only codes 200 and 500 are acted on; any other code leaves the page as it
                    // was.
                    if (gonghuiDetailBean.getCode() == 200) {
                        tvGonghuiName.setText(gonghuiDetailBean.getData().getUnion().getUnion_name());
                        tvGonghuiId.setText("ID:" + gonghuiDetailBean.getData().getUnion().getGroupid());
                        tvGonghuiJieshao.setText(gonghuiDetailBean.getData().getUnion().getIntroduction());

                        // Only a non-empty icon string is loaded through Utils.Fill; an empty one
                        // shows the bundled em_groups_icon instead.
                        if (!(gonghuiDetailBean.getData().getUnion().getIcon().toString().equals(""))
                                && gonghuiDetailBean.getData().getUnion().getIcon().toString().length() > 0) {
                            Utils.Fill(imgIcon, gonghuiDetailBean.getData().getUnion().getIcon());
                        }else{
                            imgIcon.setImageResource(R.mipmap.em_groups_icon);
                        }
                        if (!(gonghuiDetailBean.getData().getUnion().getBg_icon().toString().equals(""))
                                && gonghuiDetailBean.getData().getUnion().getBg_icon().toString().length() > 0) {
                            Utils.Fill(imgBackground, gonghuiDetailBean.getData().getUnion().getBg_icon());
                        }else{
                            // Here the fallback goes in as the view's background rather than its
                            // image source, unlike the icon fallback above.
                            imgBackground.setBackgroundResource(R.mipmap.img_background);
                        }

                        // Shows online members over the total, e.g. online 3 and counts 20 give
                        // "(3/20)".
                        tvChengyuanNum.setText("(" + String.valueOf(gonghuiDetailBean.getData().getUser().getOnline()) + "/" + String
                                .valueOf(gonghuiDetailBean.getData().getUser().getCounts()) + ")");
                        // Clearing first keeps each reply from appending to the previous reply's
                        // items; setting the adapter and measuring the height again follow each
                        // refill.
                        listUsers.clear();
                        listUsers.addAll(gonghuiDetailBean.getData().getUser().getData());
                        chengyuanAdapter.setList(listUsers);
                        gridChengyuan.setAdapter(chengyuanAdapter);
                        Utils.setGridViewHeight(gridChengyuan);
                        listGames.clear();
                        listGames.addAll(gonghuiDetailBean.getData().getGame());
                        gameAdapter.setList(listGames);
                        gridGame.setAdapter(gameAdapter);
                        Utils.setGridViewHeight(gridGame);
                        listWelfares.clear();
                        listWelfares.addAll(gonghuiDetailBean.getData().getWelfare());
                        fuliAdapter.setList(listWelfares);
                        listFuli.setAdapter(fuliAdapter);
                        Utils.setListViewHeightBasedOnChildren(listFuli);
                        listNotics.clear();
                        listNotics.addAll(gonghuiDetailBean.getData().getNotice());
                        // The notice count is the size of the received list, e.g. two notices give
                        // "(2)"; unlike the member count, no total from the server is used.
                        tvGonggaoNum.setText("(" + String.valueOf(listNotics.size()) + ")");
                        gonggaoAdapter.setList(listNotics);
                        listGonggao.setAdapter(gonggaoAdapter);
                        Utils.setListViewHeightBasedOnChildren(listGonggao);


                    } else if (gonghuiDetailBean.getCode() == 500) {
                        // On code 500 the server's own msg text is shown as the toast.
                        ToastUtils.showShortToast(gonghuiDetailBean.getMsg());
                    }
                    break;
                case 2:
                    // what 2 means the request itself failed, so no reply is parsed.
                    ToastUtils.showShortToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Sends the same token and groupid pair as gonghuiDetail but to the quit endpoint, with the
     * reply going to outHandler; without a login only a toast appears.
     */
    private void outGonghui() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("token", userInfo.token);
            map.put("groupid", ID);
            HttpUtils.POST(outHandler, "https://www.gamehub.example/app.php/Union/quit_union", map, false);
        } else {
            ToastUtils.showShortToast("请先登录~");
        }

    }

    /**
     * what == 1 is the reply; a network failure on quit shows a message.
     */
    Handler outHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("退出工会返回的数据", msg.obj.toString());
                    // The quit reply is parsed into joinoutGonghuiBean, replacing the previous
                    // instance.
                    joinoutGonghuiBean = new Gson().fromJson(msg.obj.toString(), JoinoutGonghuiBean.class);
                    if (joinoutGonghuiBean.getCode() == 200) {
                        ToastUtils.showShortToast("成功退出工会");
                        // On success the same groupid is passed to GongHuiInformationActivity, and
                        // finish removes this page so going back does not return to the group just
                        // left.
                        Intent intent=new Intent(GongHuiDetail.this,GongHuiInformationActivity.class);
                        intent.putExtra("groupid",ID);
                        startActivity(intent);
                        finish();

                    } else if (joinoutGonghuiBean.getCode() == 500) {
                        // Shows the server's msg for code 500; codes other than 200 and 500
                        // produce no feedback.
                        ToastUtils.showShortToast(joinoutGonghuiBean.getMsg().toString());

                    }
                    break;
                case 2:
                    ToastUtils.showShortToast("网络异常");
                    break;
            }

        }

    };

}
