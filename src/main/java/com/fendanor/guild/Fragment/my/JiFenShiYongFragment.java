/*
 * Shows the user's point-spending records by reusing the parent point-list fragment. It only
 * changes the request URL, the empty-state text and the adapter. The parent's flow fills in the
 * list.
 */
package com.fendanor.guild.Fragment.my;

import android.widget.BaseAdapter;

import com.fendanor.bean.JiFenBean;
import com.fendanor.guild.adapter.JiFenSYAdapter;

import http.HttpCom;

import java.util.List;

/**
 * 积分使用记录（Point/get_user_spend_point）
 */
public class JiFenShiYongFragment extends JiFenHuoquFragment {
    /**
     * Set only by newAdapter, so setList must not run before newAdapter has been called, or this
     * is still null.
     */
    private JiFenSYAdapter adapter;

    public JiFenShiYongFragment() {
        url = HttpCom.ZJifenURL;
        empty = "暂无积分使用记录";
    }

    @Override
    protected BaseAdapter newAdapter() {
        // Keeps the new adapter in the field as well as returning it, so that setList can later
        // hand the parsed records to the same instance.
        return adapter = new JiFenSYAdapter(getActivity());
    }

    @Override
    protected void setList(List<JiFenBean> list) {
        adapter.setList(list);
    }
}
