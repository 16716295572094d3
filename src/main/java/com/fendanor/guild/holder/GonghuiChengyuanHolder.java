/*
 * Shows one GonghuiDetailBean.DataBeanX.UserBean.DataBean as a row with a nickname and an avatar.
 * initView inflates the row and binds its two views, and refreshView fills them. Unlike
 * FriendListHolder, it keeps no fields for the bean or the activity.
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
import com.fendanor.bean.GonghuiDetailBean;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;

import org.xutils.x;

public class GonghuiChengyuanHolder extends BaseHolder<GonghuiDetailBean.DataBeanX.UserBean.DataBean> {
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void refreshView(GonghuiDetailBean.DataBeanX.UserBean.DataBean member, int position, Activity activity) {
        tvName.setText(member.getNickname());
        // An empty head_img falls back to the wdtou image; any other value goes to Utils.Fill.
        // getHead_img() must not return null, since toString() is called on its result.
        if (!member.getHead_img().toString().equals("") && member.getHead_img().toString().length() > 0) {
            Utils.Fill(imgIcon, member.getHead_img());
        } else {
            imgIcon.setImageResource(R.mipmap.wdtou);
        }
    }


    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_gonghui_chengyuan, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }


}
