/*
 * Renders one GonghuiListBean.DataBean as a list row with a name, an introduction and an icon.
 * initView inflates the row, binds the three views and stores the holder as the view's tag.
 * refreshView keeps the bean in gonghui and fills every view from that field.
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
    private GonghuiListBean.DataBean gonghui;

    @Override
    protected void refreshView(GonghuiListBean.DataBean bean, int position, Activity activity) {
        this.gonghui = bean;
        this.activity = activity;
        tvName.setText(gonghui.getUnion_name());
        tvJianjie.setText(gonghui.getIntroduction());
        //头像
        if (gonghui.getIcon().toString().equals("")||!(gonghui.getIcon().toString().length() > 0)) {
            // The check above holds only for an empty string form of the icon, and then the
            // lan_icon mipmap is shown; any other value is loaded through Utils.Fill.
            imgIcon.setImageResource(R.mipmap.lan_icon);
        }else{
            Utils.Fill(imgIcon,gonghui.getIcon());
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
