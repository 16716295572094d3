/*
 * Feeds a list view with GiftInfo rows. A caller installs data through setList, which also
 * requests a redraw. getView then binds each row through a DanGiftHolder: it creates one for a
 * fresh row or takes the holder stored in the recycled view's tag.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.GiftInfo;
import com.fendanor.guild.holder.DanGiftHolder;

import java.util.ArrayList;
import java.util.List;

public class GameDetListGiftAdapter extends BaseAdapter {

    public GameDetListGiftAdapter(Activity con) {
        super();
        this.con = con;
    }

    private final Activity con;
    /**
     * The list is public and setList swaps it by reference, so later changes the caller makes to
     * that list show up on the next redraw. A null list would make getCount throw.
     */
    public List<GiftInfo> list = new ArrayList<GiftInfo>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DanGiftHolder holder = null;
        if (convertView == null) {
            holder = new DanGiftHolder();
        } else {
            // Every recycled view must carry its DanGiftHolder as tag; any other tag type throws
            // ClassCastException at this cast.
            holder = (DanGiftHolder) convertView.getTag();
        }
        // position is always below getCount, which is the full list size, so this lookup stays in
        // bounds.
        GiftInfo data = list.get(position);
        holder.setData(data, position, con);
        return holder.getContentView();
    }

    public void setList(List<GiftInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<GiftInfo> getList() {
        return list;
    }

}
