/*
 * Row view for one BangbiBean. It inflates holder_bangbi with the xUtils application context,
 * binds two TextViews, and fills them with the game name and the bound balance.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendanor.bean.BangbiBean;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;

import org.xutils.x;

/**
 * 一条绑定平台币记录：游戏名和绑币余额
 */
public class BangBiHolder extends BaseHolder<BangbiBean> {
    @BindView(R.id.bangbi_game)
    TextView bangbiGame;
    @BindView(R.id.bangbi_yue)
    TextView bangbiYue;

    @Override
    protected View initView() {
        View itemView = LinearLayout.inflate(x.app(), R.layout.holder_bangbi, null);
        // Fills the annotated fields from the inflated row, so refreshView can use them on every
        // later refresh.
        ButterKnife.bind(this, itemView);
        return itemView;
    }

    @Override
    protected void refreshView(BangbiBean bangbiBean, int position, Activity activity) {
        bangbiGame.setText(bangbiBean.game_name);
        bangbiYue.setText(bangbiBean.bind_balance);
    }
}
