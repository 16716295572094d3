package com.fendanor.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendanor.Tools.Utils;
import com.fendanor.bean.GonghuiListBean;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;

import org.xutils.x;

public class GonghuiListHolder extends BaseHolder<GonghuiListBean.DataBean> {

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;

    private Activity activity;
    private GonghuiListBean.DataBean date;

    @Override
    protected void refreshView(GonghuiListBean.DataBean bean, int position, Activity activity) {
        this.date = bean;
        this.activity = activity;
        tvName.setText(date.getUnion_name());
        tvJianjie.setText(date.getIntroduction());
        //头像
        if (date.getIcon().toString().equals("")||!(date.getIcon().toString().length() > 0)) {
            imgIcon.setImageResource(R.mipmap.lan_icon);
        }else{
            Utils.Fill(imgIcon,date.getIcon());
        }

    }

    @Override
    protected View initView() {
        View itemView = LinearLayout.inflate(x.app(), R.layout.item_chat_gonghui, null);
        ButterKnife.bind(this,itemView);
        itemView.setTag(this);

        return itemView;
    }
}
