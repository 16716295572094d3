/*
 * List adapter for BangbiBean records. BaseListAdapter handles the list and row reuse, and each
 * new row gets a BangBiHolder, which shows the game name and balance.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;

import com.fendanor.bean.BangbiBean;
import com.fendanor.guild.base.BaseHolder;
import com.fendanor.guild.base.BaseListAdapter;
import com.fendanor.guild.holder.BangBiHolder;

/**
 * 绑定平台币记录列表
 */
public class BangBiAdapter extends BaseListAdapter<BangbiBean> {

    public BangBiAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseHolder<BangbiBean> newHolder() {
        return new BangBiHolder();
    }
}
