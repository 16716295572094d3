/*
 * Two-page pager: position 0 is StartServerJJFragment and position 1 is StartServerYKFragment,
 * each built on first request and cached. Because FragmentStatePagerAdapter can ask getItem again
 * for a page it discarded, the same cached fragment is returned each time.
 */
package com.fendanor.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fendanor.guild.Fragment.StartServerJJFragment;
import com.fendanor.guild.Fragment.StartServerYKFragment;

public class KaiFuFragmentAdapter extends FragmentStatePagerAdapter {
	private StartServerJJFragment startServerJJFragment;
	private StartServerYKFragment startServerYKFragment;
	public KaiFuFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Positions other than 0 and 1 return null.
		Fragment fragment = null;
		if (position == 0) {
			if (startServerJJFragment == null) {
				startServerJJFragment = new StartServerJJFragment();
				fragment = startServerJJFragment;
			} else {
				fragment = startServerJJFragment;
			}
		} else if (position == 1) {
			if (startServerYKFragment == null) {
				startServerYKFragment = new StartServerYKFragment();
				fragment = startServerYKFragment;
			} else {
				fragment = startServerYKFragment;
			}
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// Kept equal to the two branches handled in getItem.
		return 2;
	}

}
