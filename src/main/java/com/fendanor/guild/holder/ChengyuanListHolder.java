/*
 * Row holder for a member list: it inflates holder_chengyuan_list and binds the avatar and name
 * views. On each bind it loads the member's head image into the avatar through Utils.Fill and
 * shows the nickname; position and activity are not used.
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

public class ChengyuanListHolder extends BaseHolder<GonghuiDetailBean.DataBeanX.UserBean.DataBean> {

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void refreshView(GonghuiDetailBean.DataBeanX.UserBean.DataBean data, int positin, Activity mActivity) {
        Utils.Fill(imgIcon, data.getHead_img());
        tvName.setText(data.getNickname());
    }

    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_chengyuan_list, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }
}
