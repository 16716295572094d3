/*
 * Renders one WelfareBean of GonghuiDetailBean as a list row. initView inflates the row layout,
 * lets ButterKnife fill the five TextView fields and stores the holder as the view's tag;
 * refreshView then writes the game name and four discount values into those fields.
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

public class GonghuiFuliHolder extends BaseHolder<GonghuiDetailBean.DataBeanX.WelfareBean> {
    @BindView(R.id.tv_fuli_name)
    TextView tvFuliName;
    @BindView(R.id.tv_tongyi)
    TextView tvTongyi;
    @BindView(R.id.tv_daichong)
    TextView tvDaichong;
    @BindView(R.id.tv_shouchong)
    TextView tvShouchong;
    @BindView(R.id.tv_xuchong)
    TextView tvXuchong;
    private Activity activity;

    @Override
    protected void refreshView(GonghuiDetailBean.DataBeanX.WelfareBean welfareBean, int position, Activity activity) {
        this.activity = activity;

        // Names longer than five characters are cut to their first five plus "...", so "ABCDEFG"
        // shows as "ABCDE..."; a name of exactly five characters is shown whole.
        if (welfareBean.getGame_name().length()>5){
            tvFuliName.setText(welfareBean.getGame_name().substring(0,5)+"...");
        }else
        tvFuliName.setText(welfareBean.getGame_name());
        tvTongyi.setText(welfareBean.getDiscount().toString());
        tvDaichong.setText(welfareBean.getAgent_discount().toString());
        tvShouchong.setText(welfareBean.getFirst_discount().toString());
        tvXuchong.setText(welfareBean.getAfter_discount().toString());
    }

    @Override
    protected View initView() {
        View itemView = LinearLayout.inflate(x.app(), R.layout.gonghui_fuli_holder, null);
        ButterKnife.bind(this,itemView);
        itemView.setTag(this);
        return itemView;
    }
}
