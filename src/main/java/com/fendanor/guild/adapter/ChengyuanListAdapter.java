/*
 * List adapter for guild members, typed on the nested
 * GonghuiDetailBean.DataBeanX.UserBean.DataBean rows. BaseListAdapter does list storage and row
 * reuse, and each new row gets a ChengyuanListHolder.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;

import com.fendanor.bean.GonghuiDetailBean;
import com.fendanor.guild.base.BaseHolder;
import com.fendanor.guild.base.BaseListAdapter;
import com.fendanor.guild.holder.ChengyuanListHolder;

/**
 * 公会全部成员
 */
public class ChengyuanListAdapter extends BaseListAdapter<GonghuiDetailBean.DataBeanX.UserBean.DataBean> {

    public ChengyuanListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseHolder<GonghuiDetailBean.DataBeanX.UserBean.DataBean> newHolder() {
        return new ChengyuanListHolder();
    }
}
