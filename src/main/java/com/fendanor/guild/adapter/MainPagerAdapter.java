/*
 * Supplies the five main pages of the app's pager. Position 0 is Home, 1 is ChatListFragment, 2 is
 * ShopFragment, 3 is InformationFragment and 4 is MyFragment. Each page is created the first time
 * getItem asks for it and then held in its own field. Later calls for that position return the
 * held instance, so one adapter never builds two fragments for the same tab.
 */
package com.fendanor.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fendanor.guild.Fragment.ChatListFragment;
import com.fendanor.guild.Fragment.home.Home;
import com.fendanor.guild.Fragment.information.InformationFragment;
import com.fendanor.guild.Fragment.my.MyFragment;
import com.fendanor.guild.Fragment.shop.ShopFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Field order differs from page order: informationFragment backs position 3 and myFragment
     * backs position 4.
     */
    private Home homeFragment;
    private ChatListFragment chatListFragment;
    private ShopFragment shopFragment;
    private MyFragment myFragment;
    private InformationFragment informationFragment;

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 4, which is what getItem then returns.
        Fragment fragment = null;

        if (position == 0) {
            if (homeFragment == null) {
                homeFragment = new Home();
                fragment = homeFragment;
            } else {
                fragment = homeFragment;
            }
        } else if (position == 1) {
            if (chatListFragment == null) {
                chatListFragment = new ChatListFragment();
                fragment = chatListFragment;
            } else {
                fragment = chatListFragment;
            }
        } else if (position == 2) {
            if (shopFragment == null) {
                shopFragment = new ShopFragment();
                fragment = shopFragment;
            } else {
                fragment = shopFragment;

            }
        } else if (position == 3) {
            if (informationFragment == null) {
                informationFragment = new InformationFragment();
                fragment = informationFragment;
            } else {
                fragment = informationFragment;

            }
        } else if (position == 4) {
            if (myFragment == null) {
                myFragment = new MyFragment();
                fragment = myFragment;
            } else {
                fragment = myFragment;

            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay in step with the five branches in getItem; raising it without adding a branch
        // would give the pager a null page.
        return 5;
    }


}
