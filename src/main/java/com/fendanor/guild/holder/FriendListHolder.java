/*
 * Shows one FriendListBean.DataBeanX.DataBean as a list row with an avatar and a nickname.
 * initView inflates the row and binds its two views. On each call, refreshView records the bean
 * and the activity in fields and then fills both views.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendanor.Tools.Utils;
import com.fendanor.bean.FriendListBean;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;

import org.xutils.x;

public class FriendListHolder extends BaseHolder<FriendListBean.DataBeanX.DataBean> {
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    private FriendListBean.DataBeanX.DataBean friend;
    private Activity activity;

    @Override
    protected void refreshView(FriendListBean.DataBeanX.DataBean bean, int position, Activity activity) {
        this.activity = activity;
        this.friend = bean;
        // An empty head_img string falls back to the bundled wdtou image, and any other value goes
        // to Utils.Fill. getHead_img() must not return null here, since toString() is called on
        // its result.
        if (!friend.getHead_img().toString().equals("") && friend.getHead_img().toString().length() > 0) {
            Utils.Fill(imgIcon, friend.getHead_img());
        } else {
            imgIcon.setImageResource(R.mipmap.wdtou);
        }
        tvName.setText(friend.getNickname());
    }


    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.item_chat_friend, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }


}
