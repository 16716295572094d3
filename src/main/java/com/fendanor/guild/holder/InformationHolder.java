/*
 * Renders one article row. initView inflates the row layout and caches its icon, title and time
 * views, and refreshView later fills them from an InformationBean. refreshView relies on initView
 * having run first, since it writes only to the fields initView sets.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mc.developmentkit.utils.MCUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.InformationBean;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;

import org.xutils.x;

/**
 * 文章列表的一行：图标、标题、发布日期
 */
public class InformationHolder extends BaseHolder<InformationBean> {
    private ImageView icon;
    private TextView title;
    private TextView time;

    @Override
    protected View initView() {
        // Inflated with the application context from x.app() and no parent, so the row is not
        // attached to anything here.
        View view = LinearLayout.inflate(x.app(), R.layout.holder_information, null);
        icon = (ImageView) view.findViewById(R.id.information_icon);
        title = (TextView) view.findViewById(R.id.information_title);
        time = (TextView) view.findViewById(R.id.information_time);
        return view;
    }

    @Override
    protected void refreshView(InformationBean info, int position, Activity activity) {
        Utils.Fill(icon, info.icon);
        title.setText(info.title);
        // create_time goes through MCUtils.getDataYMD, so only the date part is shown.
        time.setText(MCUtils.getDataYMD(info.create_time));
    }
}
