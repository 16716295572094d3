/*
 * Shows one NoticeBean of GonghuiDetailBean as a numbered row. initView inflates the row, binds
 * the number and title TextViews and tags the view with the holder; refreshView writes the notice
 * title and a number taken from the adapter position.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendanor.bean.GonghuiDetailBean;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;

import org.xutils.x;

public class GonghuiGonggaoHolder extends BaseHolder<GonghuiDetailBean.DataBeanX.NoticeBean> {
    @BindView(R.id.tv_gonggao_num)
    TextView tvGonggaoNum;
    @BindView(R.id.tv_gonggao_title)
    TextView tvGonggaoTitle;
    private Activity activity;

    @Override
    protected void refreshView(GonghuiDetailBean.DataBeanX.NoticeBean bean, int position, Activity activity) {
        this.activity = activity;
        tvGonggaoTitle.setText(bean.getTitle());
        // Positions start at zero, so position 0 shows "1." and position 4 shows "5.".
        tvGonggaoNum.setText(String.valueOf(position+1)+".");
    }

    @Override
    protected View initView() {
        View itemView = LinearLayout.inflate(x.app(), R.layout.gonghui_gonggao_holder, null);
        ButterKnife.bind(this,itemView);
        itemView.setTag(this);
        return itemView;
    }
}
