/*
 * Supplies the three pages of a pager: 0 is Fragment_Information, 1 is Fragment_Notice and 2 is
 * Fragment_Act. Each page is created on its first request and cached in its own field, so a
 * repeated request for the same position returns the same instance.
 */
package com.fendanor.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fendanor.guild.Fragment.information.Fragment_Act;
import com.fendanor.guild.Fragment.information.Fragment_Information;
import com.fendanor.guild.Fragment.information.Fragment_Notice;

public class InformationAdapter extends FragmentPagerAdapter {
	public InformationAdapter(FragmentManager fm) {
		super(fm);
	}

	private Fragment_Information fragment_information;
	private Fragment_Notice fragment_notice;
	private Fragment_Act fragment_act;

	@Override
	public Fragment getItem(int position) {
		// A position outside 0 to 2 matches no branch and returns null; getCount keeps the pager
		// within range.
		Fragment fragment = null;
		if (position == 0) {
			if (fragment_information == null) {
				fragment_information = new Fragment_Information();
				fragment = fragment_information;
			} else {
				fragment = fragment_information;
			}
		} else if (position == 1) {
			if (fragment_notice == null) {
				fragment_notice = new Fragment_Notice();
				fragment = fragment_notice;
			} else {
				fragment = fragment_notice;
			}
		} else if (position == 2) {
			if (fragment_act == null) {
				fragment_act = new Fragment_Act();
				fragment = fragment_act;
			} else {
				fragment = fragment_act;
			}
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// Must equal the number of position branches in getItem; a higher value would hand the
		// pager a null page.
		return 3;
	}



}
