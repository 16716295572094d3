/*
 * List adapter for GiftInfo entries, one per row. BaseListAdapter does list storage and reuse, and
 * each new row gets a GiftHolder.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;

import com.fendanor.bean.GiftInfo;
import com.fendanor.guild.base.BaseHolder;
import com.fendanor.guild.base.BaseListAdapter;
import com.fendanor.guild.holder.GiftHolder;

/**
 * 有礼包的游戏列表，一行一个
 */
public class ListGiftAdapter extends BaseListAdapter<GiftInfo> {

    public ListGiftAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseHolder<GiftInfo> newHolder() {
        return new GiftHolder();
    }
}
