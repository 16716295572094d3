/*
 * Extends the game row with one extra kaifu line. initView inflates its own layout, binds the
 * inherited HomeGameHolder fields through ButterKnife and looks up the extra view. refreshView
 * fills the game part through the parent first, then writes the kaifu text.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mc.developmentkit.utils.MCUtils;
import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;

import org.xutils.x;

/**
 * 开服表的一行：游戏行（可下载）加上区服和开服时间
 */
public class KaiFuHolder extends HomeGameHolder {
    TextView kaifu;

    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_kaifu, null);
        ButterKnife.bind(this, view);//沿用 HomeGameHolder 的绑定
        kaifu = (TextView) view.findViewById(R.id.kaifu);
        return view;
    }

    @Override
    protected void refreshView(AppInfo app, int position, Activity activity) {
        super.refreshView(app, position, activity);
        // Two spaces separate qu from the date, and one space separates the date from the hour and
        // minute produced by GameDetQufuHolder.getDataHM for the same app.time.
        kaifu.setText(app.qu + "  " + MCUtils.getDataYMD(app.time) + " " + GameDetQufuHolder.getDataHM(app.time));
    }
}
