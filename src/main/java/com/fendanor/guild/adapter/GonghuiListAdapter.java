/*
 * List adapter for guild entries. BaseListAdapter handles storage and reuse, and each new row is
 * drawn by a GonghuiListHolder.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;

import com.fendanor.bean.GonghuiListBean;
import com.fendanor.guild.base.BaseHolder;
import com.fendanor.guild.base.BaseListAdapter;
import com.fendanor.guild.holder.GonghuiListHolder;

import java.util.List;

/**
 * 我的公会列表
 */
public class GonghuiListAdapter extends BaseListAdapter<GonghuiListBean.DataBean> {

    public GonghuiListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseHolder<GonghuiListBean.DataBean> newHolder() {
        return new GonghuiListHolder();
    }

    /**
     * Lower-case alias that forwards to setList, which swaps in the list and refreshes the view.
     */
    public void setlist(List<GonghuiListBean.DataBean> list) {
        setList(list);
    }
}
