/*
 * List adapter for AddressBean items. BaseListAdapter does all list handling and row reuse, and
 * each new row is drawn by a fresh AddressHolder.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;

import com.fendanor.bean.AddressBean;
import com.fendanor.guild.base.BaseHolder;
import com.fendanor.guild.base.BaseListAdapter;
import com.fendanor.guild.holder.AddressHolder;

/**
 * 收货地址列表，每行一个 AddressHolder
 */
public class AddresAdapter extends BaseListAdapter<AddressBean> {

    public AddresAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseHolder<AddressBean> newHolder() {
        return new AddressHolder();
    }
}
