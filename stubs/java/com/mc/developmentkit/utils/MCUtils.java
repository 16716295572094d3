// 替身：开发包的杂项工具（填图、列表高度、日期格式）。
// Stand-in for com.mc.developmentkit.utils.MCUtils.
package com.mc.developmentkit.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.xutils.x;

import java.text.SimpleDateFormat;
import java.util.Date;

import http.HttpCom;

public class MCUtils {

    //用 xUtils 把网络图片填进控件
    public static void fillImage(ImageView view, String url) {
        x.image().bind(view, HttpCom.server(url));
    }

    //ListView 放在滚动控件里时，按全部条目算出高度
    public static void calculateListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    //秒级时间戳转 年-月-日，空串得空串
    public static String getDataYMD(String time) {
        if (time.equals("")) return "";
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(time) * 1000));
    }
}
