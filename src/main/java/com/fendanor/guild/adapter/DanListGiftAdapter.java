/*
 * Adds nothing to GameDetListGiftAdapter; it only passes the activity to the parent constructor.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;

/**
 * 一个游戏的礼包列表，一行一个，同游戏详情的礼包列表
 */
public class DanListGiftAdapter extends GameDetListGiftAdapter {

    public DanListGiftAdapter(Activity con) {
        super(con);
    }
}
