/*
 * List adapter for friends, typed on FriendListBean.DataBeanX.DataBean. BaseListAdapter handles
 * list storage and row reuse, and every new row is drawn by a fresh FriendListHolder.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;

import com.fendanor.bean.FriendListBean;
import com.fendanor.guild.base.BaseHolder;
import com.fendanor.guild.base.BaseListAdapter;
import com.fendanor.guild.holder.FriendListHolder;

/**
 * 好友列表
 */
public class FriendListAdapter extends BaseListAdapter<FriendListBean.DataBeanX.DataBean> {

    public FriendListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseHolder<FriendListBean.DataBeanX.DataBean> newHolder() {
        return new FriendListHolder();
    }
}
