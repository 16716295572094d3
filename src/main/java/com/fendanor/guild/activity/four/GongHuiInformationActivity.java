/*
 * Shows one guild's profile page for the group id passed in the intent, and lets the user join
 * that guild. initView binds the views, reads the id and posts a detail request. The reply arrives
 * in detailHandler, which fills in the name, id, introduction, icon, background, member count and
 * member grid. Tapping the member header or any grid cell opens GonghuiChengyuanList for the same
 * id. The join button posts a join request, which joininHandler answers. Both requests send the
 * logged-in user's token with the id; if no user is logged in, no request is sent and a login
 * toast appears instead.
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
import com.fendanor.bean.JoininGonghuiBean;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.GonghuiChengyuanAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GongHuiInformationActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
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
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.grid_chengyuan)
    MyGridView gridChengyuan;
    @BindView(R.id.layout_chengyuan)
    RelativeLayout layoutChengyuan;
    @BindView(R.id.btn_jiaru)
    TextView btnJiaru;
    /**
     * Guild id read from the "groupid" extra in initView. It is sent as groupid in both requests
     * and passed to the member list under the "gonghuiid" key, which is the key
     * GonghuiChengyuanList reads.
     */
    private String ID;
    private GonghuiChengyuanAdapter chengyuanAdapter = new GonghuiChengyuanAdapter(this);
    /**
     * Member rows from the latest detail reply. The adapter is handed this same list object, so
     * the list is cleared and refilled, never replaced.
     */
    private List<GonghuiDetailBean.DataBeanX.UserBean.DataBean> listUsers = new ArrayList<>();
    private JoininGonghuiBean joinGonghuiBean = new JoininGonghuiBean();
    private GonghuiDetailBean gonghuiDetailBean = new GonghuiDetailBean();

    @Override
    public void initView() {
        setContentView(R.layout.activity_gonghui_information);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        // Must be read before gonghuiDetail() runs, because the request map takes ID's value at
        // the moment that method builds it.
        ID = getIntent().getStringExtra("groupid");

        // The adapter is attached before any members are set. detailHandler attaches it again and
        // recomputes the grid height once the reply fills the list.
        gridChengyuan.setAdapter(chengyuanAdapter);
        Utils.setGridViewHeight(gridChengyuan);

        gonghuiDetail();

        // The clicked position is ignored. Every cell opens the full member list, the same as
        // tapping layoutChengyuan.
        gridChengyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GongHuiInformationActivity.this, GonghuiChengyuanList.class);
                intent.putExtra("gonghuiid", ID);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.back, R.id.layout_chengyuan, R.id.btn_jiaru})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_chengyuan:
                Intent intent = new Intent(this, GonghuiChengyuanList.class);
                intent.putExtra("gonghuiid", ID);
                startActivity(intent);
                break;
            // Each tap sends a new join request, and joininHandler handles the reply.
            case R.id.btn_jiaru:
                joinIn();
                break;
        }
    }

    //公会详情
    private void gonghuiDetail() {
        // Without a logged-in user, no request is sent. The page keeps its layout defaults, and
        // the only feedback is a toast asking the user to log in first.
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

    //加入公会
    private void joinIn() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("token", userInfo.token);
            map.put("groupid", ID);
            HttpUtils.POST(joininHandler, "https://www.guild-server.example/app.php/Union/join_union", map, false);
        } else {
            ToastUtils.showShortToast("请先登录~");
        }
    }

    /**
     * what 1 carries the JSON reply body in obj, and what 2 shows a network-error toast. Any other
     * what value is ignored.
     */
    Handler detailHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("工会详情返回的数据", msg.obj.toString());
                    // Code 200 fills the page and code 500 shows the server's msg. Any other code
                    // leaves the page as it was.
                    gonghuiDetailBean = new Gson().fromJson(msg.obj.toString(), GonghuiDetailBean.class);
                    if (gonghuiDetailBean.getCode() == 200) {
                        tvGonghuiName.setText(gonghuiDetailBean.getData().getUnion().getUnion_name());
                        tvGonghuiId.setText("ID:" + gonghuiDetailBean.getData().getUnion().getGroupid());
                        tvGonghuiJieshao.setText(gonghuiDetailBean.getData().getUnion().getIntroduction());

                        // An empty icon string falls back to the bundled group icon. Otherwise the
                        // icon value is passed to Utils.Fill for imgIcon.
                        if (gonghuiDetailBean.getData().getUnion().getIcon().toString().equals("") || gonghuiDetailBean.getData().getUnion().getIcon().toString().length() <= 0) {
                            imgIcon.setImageResource(R.mipmap.em_groups_icon);
                        } else {
                            Utils.Fill(imgIcon, gonghuiDetailBean.getData().getUnion().getIcon());
                        }

                        // The background follows the same empty-string rule. The fallback is set
                        // with setBackgroundResource, not setImageResource.
                        if (gonghuiDetailBean.getData().getUnion().getBg_icon().toString().equals("") || gonghuiDetailBean.getData().getUnion().getBg_icon().toString().length() <= 0) {
                            imgBackground.setBackgroundResource(R.mipmap.img_background);
                        } else {
                            Utils.Fill(imgBackground, gonghuiDetailBean.getData().getUnion().getBg_icon());
                        }

                        // Shows online members over the total. For example, online 3 and counts 10
                        // give "(3/10)".
                        tvChengyuanNum.setText("(" + String.valueOf(gonghuiDetailBean.getData().getUser().getOnline())
                                + "/" + String.valueOf(gonghuiDetailBean.getData().getUser().getCounts()) + ")");

                        // The shared list is refilled, the adapter is attached again and the grid
                        // height is recomputed so the grid shows the new members. The height call
                        // in initView ran before any members were set.
                        listUsers.clear();
                        listUsers.addAll(gonghuiDetailBean.getData().getUser().getData());
                        chengyuanAdapter.setList(listUsers);
                        gridChengyuan.setAdapter(chengyuanAdapter);
                        Utils.setGridViewHeight(gridChengyuan);
                    } else if (gonghuiDetailBean.getCode() == 500) {
                        ToastUtils.showShortToast(gonghuiDetailBean.getMsg());
                    }
                    break;
                case 2:
                    ToastUtils.showShortToast("网络错误");
                    break;
            }
        }
    };

    /**
     * Uses the same what 1 / what 2 shape as detailHandler, with the same 200/500 codes.
     */
    Handler joininHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("加入工会返回的数据", msg.obj.toString());
                    joinGonghuiBean = new Gson().fromJson(msg.obj.toString(), JoininGonghuiBean.class);
                    if (joinGonghuiBean.getCode() == 200) {
                        ToastUtils.showShortToast("成功加入工会~");
                        // On success the user moves to GongHuiDetail with the same id under
                        // "groupid". finish() removes this page, so going back skips the join
                        // screen.
                        Intent intent = new Intent(GongHuiInformationActivity.this, GongHuiDetail.class);
                        intent.putExtra("groupid", ID);
                        startActivity(intent);
                        finish();
                    } else if (joinGonghuiBean.getCode() == 500) {
                        ToastUtils.showShortToast(joinGonghuiBean.getMsg().toString());
                    }
                    break;
                case 2:
                    ToastUtils.showShortToast("网络错误~");
                    break;
            }
        }
    };

}
