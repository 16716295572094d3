/*
 * Shows one game row with icon, name and size. initView inflates the layout and caches the three
 * views, and refreshView fills them from an AppInfo, so refreshView must follow initView.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanor.Tools.Utils;
import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;

import org.xutils.x;

/**
 * 我的收藏：一行一个游戏
 */
public class MyshouHolder extends BaseHolder<AppInfo> {
    private ImageView icon;
    private TextView name;
    private TextView size;

    @Override
    protected View initView() {
        View itemView = LinearLayout.inflate(x.app(), R.layout.holder_myshou, null);
        icon = (ImageView) itemView.findViewById(R.id.img_icon);
        name = (TextView) itemView.findViewById(R.id.tv_name);
        size = (TextView) itemView.findViewById(R.id.game_size);
        return itemView;
    }

    @Override
    protected void refreshView(AppInfo appInfo, int positin, Activity mActivity) {
        // The icon comes from appInfo.iconurl and is loaded through Utils.Fill rather than set
        // from a resource.
        Utils.Fill(icon, appInfo.iconurl);
        name.setText(appInfo.name);
        // The size is displayed as held in appInfo.size, with no formatting applied here.
        size.setText(appInfo.size);
    }
}
