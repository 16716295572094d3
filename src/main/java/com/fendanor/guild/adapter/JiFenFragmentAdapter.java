/*
 * Two-page pager: position 0 is JiFenHuoquFragment and position 1 is JiFenShiYongFragment. Each is
 * created on first request and cached in a field. FragmentStatePagerAdapter may call getItem again
 * for a page it dropped; the cached instance is handed back then instead of a new one.
 */
package com.fendanor.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fendanor.guild.Fragment.my.JiFenHuoquFragment;
import com.fendanor.guild.Fragment.my.JiFenShiYongFragment;

public class JiFenFragmentAdapter extends FragmentStatePagerAdapter {
	private JiFenHuoquFragment jiFenHuoquFragment;
	private JiFenShiYongFragment jiFenShiYongFragment;
	public JiFenFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Any position other than 0 or 1 falls through and returns null.
		Fragment fragment = null;
		if (position == 0) {
			if (jiFenHuoquFragment == null) {
				jiFenHuoquFragment = new JiFenHuoquFragment();
				fragment = jiFenHuoquFragment;
			} else {
				fragment = jiFenHuoquFragment;
			}
		} else if (position == 1) {
			if (jiFenShiYongFragment == null) {
				jiFenShiYongFragment = new JiFenShiYongFragment();
				fragment = jiFenShiYongFragment;
			} else {
				fragment = jiFenShiYongFragment;
			}
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// Matches the two branches in getItem.
		return 2;
	}



}
