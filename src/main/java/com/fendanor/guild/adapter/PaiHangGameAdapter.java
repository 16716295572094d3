/*
 * Shows the list from its fourth entry onward and keeps the download-state refresh it inherits
 * from DownLoadListAdapter.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 排行列表，前三名在头部显示，这里从第四名开始；同下载列表，监听下载状态刷新各行
 */
public class PaiHangGameAdapter extends DownLoadListAdapter {

    public PaiHangGameAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getCount() {
        // Never negative: 2 entries give 0 rows, and 10 entries give 7 rows, with row 0 showing
        // list entry 3.
        return Math.max(0, super.getCount() - 3);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position + 3);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position + 3, convertView, parent);
    }
}
