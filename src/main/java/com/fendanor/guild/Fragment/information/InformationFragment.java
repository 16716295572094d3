/*
 * Tab container that pairs a ViewPager, backed by InformationAdapter, with a RadioGroup acting as
 * its tab bar. Each side drives the other: swiping to a page checks the radio button at the same
 * index, and checking a button moves the pager to that button's index without animation. This
 * relies on the group's children being in the same order as the pager's pages.
 */
package com.fendanor.guild.Fragment.information;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fendanor.guild.R;
import com.fendanor.guild.adapter.InformationAdapter;

/**
 * 资讯页签：资讯、公告、活动三页，点选或滑动切换
 */
public class InformationFragment extends Fragment {
    private ViewPager viewPager;
    private RadioGroup radioGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, null);
        viewPager = (ViewPager) view.findViewById(R.id.information_viewpager);
        radioGroup = (RadioGroup) view.findViewById(R.id.information_group);
        // Uses the child fragment manager, so the pages are nested in this fragment and follow its
        // lifecycle.
        viewPager.setAdapter(new InformationAdapter(getChildFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // The child at the page's index must be a RadioButton, or the cast fails.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the checked id into the button's child index. When a swipe checks a
                // button, this runs again but only selects the page already showing.
                viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
            }
        });
        return view;
    }
}
