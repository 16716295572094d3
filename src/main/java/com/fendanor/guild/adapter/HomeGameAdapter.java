/*
 * Binds at most four AppInfo rows to HomeGameHolder views and relays download events to those
 * rows. Every holder created in getView is kept in mHolders. After start registers the adapter
 * with the DownloadManager singleton, each state change is passed to all kept holders through
 * Refresh; delete unregisters it. State walks the same holders calling an. setData stores the list
 * by reference and does not request a redraw.
 */
package com.fendanor.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendanor.bean.AppInfo;
import com.fendanor.guild.holder.HomeGameHolder;
import com.fendanor.guild.manager.DownloadManager;
import com.fendanor.guild.manager.DownloadObserver;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class HomeGameAdapter extends BaseAdapter implements DownloadObserver {
    private Activity context;
    private List<AppInfo> gameList;
    /**
     * Collects every holder getView has created, in creation order. Recycled rows reuse a held
     * holder, so the list grows only when a new row is built.
     */
    private List<HomeGameHolder> mHolders;

    public HomeGameAdapter(Activity context) {
        this.context = context;
        mHolders = new LinkedList<>();
    }


    public void setData(List<AppInfo> gameList) {
        // No notifyDataSetChanged here, so callers must trigger the redraw after supplying data.
        this.gameList = gameList;



    }

    @Override
    public int getCount() {
        int count;
        // A null list, as before setData has run, counts as zero rows. A list of 6 yields 4, and a
        // list of 2 yields 2.
        if (gameList == null) {
            count = 0;
        } else {
            if (gameList.size() <= 4) {
                count = gameList.size();
            } else{
                count = 4;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return gameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeGameHolder holder;
        if (convertView == null) {
            holder = new HomeGameHolder();
            // Keeping the new holder lets later download events reach this row.
            mHolders.add(holder);
        } else {
            holder = (HomeGameHolder) convertView.getTag();
        }

        AppInfo data = gameList.get(position);
        holder.setData(data, position, context);
        return holder.getContentView();
    }

    @Override
    public void onDownloadStateChanged(DownloadManager manager, AppInfo appInfo) {
        ListIterator<HomeGameHolder> iterator = mHolders.listIterator();
        while (iterator.hasNext()) {
            HomeGameHolder next = iterator.next();
            // Each kept holder gets every event with the changed appInfo, whichever row it
            // currently shows.
            next.Refresh(appInfo);
        }
    }

    public void start() {
        // Rows receive download events only after this call; pair it with delete so the singleton
        // stops calling this adapter.
        DownloadManager.getInstance().addObserver(this);
    }

    public void delete() {
        DownloadManager.getInstance().deleteObserver(this);
    }



    public void State() {
        ListIterator<HomeGameHolder> iterator = mHolders.listIterator();
        while (iterator.hasNext()) {
            HomeGameHolder holder = iterator.next();
            // Applies an to every kept holder, including ones whose rows are currently recycled.
            holder.an();
        }
    }

}
