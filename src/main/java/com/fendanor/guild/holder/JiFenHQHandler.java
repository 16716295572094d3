/*
 * Shows one points record row with a name, a signed point value and a date. The sign field is the
 * only difference between the two record kinds, because JiFenSYHandler replaces it with a minus in
 * its constructor before any row is filled.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mc.developmentkit.utils.MCUtils;
import com.fendanor.bean.JiFenBean;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;

import org.xutils.x;

/**
 * 积分获取记录一行：获取方式、积分、日期。使用记录只换积分前的符号
 */
public class JiFenHQHandler extends BaseHolder<JiFenBean> {
    /**
     * Protected and non-final so a subclass can change it before refreshView runs. refreshView
     * concatenates it in front of the value, for example sign "+" and point 20 display "+20".
     */
    protected String sign = "+";//积分前的符号
    private TextView name;
    private TextView point;
    private TextView time;

    @Override
    protected View initView() {
        View itemView = LinearLayout.inflate(x.app(), R.layout.holder_jifen, null);
        name = (TextView) itemView.findViewById(R.id.jifen_name);
        point = (TextView) itemView.findViewById(R.id.jifen_point);
        time = (TextView) itemView.findViewById(R.id.jifen_time);
        return itemView;
    }

    @Override
    protected void refreshView(JiFenBean jiFenBean, int position, Activity activity) {
        name.setText(jiFenBean.name);
        point.setText(sign + jiFenBean.point);
        time.setText(MCUtils.getDataYMD(jiFenBean.create_time));
    }
}
