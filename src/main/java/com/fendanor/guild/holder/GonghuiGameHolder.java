/*
 * Shows one GameBean of GonghuiDetailBean as a list row with a name and an icon. initView inflates
 * the row, binds imgIcon and tvName and tags the view with the holder; refreshView fills both
 * views for each position.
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

public class GonghuiGameHolder extends BaseHolder<GonghuiDetailBean.DataBeanX.GameBean> {
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    private Activity activity;

    @Override
    protected void refreshView(GonghuiDetailBean.DataBeanX.GameBean bean, int position, Activity activity) {
        this.activity = activity;
        tvName.setText(bean.getGame_name());
        // Both tests hold only when the icon's string form is empty, and that case gets the
        // appgame_loading drawable; any other value goes to Utils.Fill.
        if (bean.getIcon().toString().equals("")||!(bean.getIcon().toString().length() > 0)) {
            imgIcon.setImageResource(R.drawable.appgame_loading);
        }else{
            Utils.Fill(imgIcon,bean.getIcon());
        }
    }

    @Override
    protected View initView() {
        View itemView = LinearLayout.inflate(x.app(), R.layout.holder_gonghui_game, null);
        ButterKnife.bind(this,itemView);
        itemView.setTag(this);
        return itemView;
    }
}
