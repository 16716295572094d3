/*
 * Supplies a game-detail ViewPager with four pages in a fixed order. Each fragment receives the
 * game id under the "id" argument.
 */
package com.fendanor.guild.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fendanor.guild.Fragment.GameGiftFragment;
import com.fendanor.guild.Fragment.GameJianjieFragment;
import com.fendanor.guild.Fragment.GamePinglunFragment;
import com.fendanor.guild.Fragment.GameQufuFragment;

/**
 * 游戏详情的四页：简介、礼包、开服、评论，都按游戏 id 取数据
 */
public class GameDetFragmentAdapter extends FragmentPagerAdapter {
    private String id;

    public GameDetFragmentAdapter(FragmentManager fm, String id) {
        super(fm);
        this.id = id;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Positions 0, 1 and 2 pick the first three fragments. Any other position falls through to
        // GamePinglunFragment, and with getCount at 4 that position is only 3.
        if (position == 0) {
            fragment = new GameJianjieFragment();
        } else if (position == 1) {
            fragment = new GameGiftFragment();
        } else if (position == 2) {
            fragment = new GameQufuFragment();
        } else {
            fragment = new GamePinglunFragment();
        }
        // FragmentPagerAdapter calls getItem only when no fragment yet exists for a position, so
        // each page gets its id once, when it is created.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
