/*
 * List adapter for GameFenleiBean items. Rows are reused by BaseListAdapter, and each newly
 * created row is drawn by a new GameFenHolder.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;

import com.fendanor.bean.GameFenleiBean;
import com.fendanor.guild.base.BaseHolder;
import com.fendanor.guild.base.BaseListAdapter;
import com.fendanor.guild.holder.GameFenHolder;

/**
 * 游戏分类列表
 */
public class ClassificationAdapter extends BaseListAdapter<GameFenleiBean> {

    public ClassificationAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseHolder<GameFenleiBean> newHolder() {
        return new GameFenHolder();
    }
}
