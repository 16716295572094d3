/*
 * Two-page pager source. Position 0 gets a new PayPtbFragment and any other position a
 * PayZheKouFragment; a getCount of 2 limits it to positions 0 and 1.
 */
package com.fendanor.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fendanor.guild.Fragment.PayPtbFragment;
import com.fendanor.guild.Fragment.PayZheKouFragment;

/**
 * 充值页：0 平台币充值，1 折扣充值
 */
public class PayAdapter extends FragmentPagerAdapter {

    public PayAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new PayPtbFragment() : new PayZheKouFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
