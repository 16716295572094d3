/*
 * List adapter for InformationBean articles. BaseListAdapter keeps the list and reuses rows, and
 * each new row gets its own InformationHolder.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;

import com.fendanor.bean.InformationBean;
import com.fendanor.guild.base.BaseHolder;
import com.fendanor.guild.base.BaseListAdapter;
import com.fendanor.guild.holder.InformationHolder;

/**
 * 文章列表
 */
public class InformationListAdapter extends BaseListAdapter<InformationBean> {

    public InformationListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseHolder<InformationBean> newHolder() {
        return new InformationHolder();
    }
}
