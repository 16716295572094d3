// 替身：开发包的选择游戏弹窗，列出 LinkAgeInfo，点一项回调 LinkAgeListener。
// Stand-in for com.mc.developmentkit.views.LinkAgeWindow (a PopupWindow list built in code).
package com.mc.developmentkit.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mc.developmentkit.bean.LinkAgeInfo;
import com.mc.developmentkit.callback.LinkAgeListener;

import java.util.ArrayList;
import java.util.List;

public class LinkAgeWindow {

    public PopupWindow popupWindow;
    private final Context context;

    public LinkAgeWindow(Context context) {
        this.context = context;
    }

    /**
     * 在 anchor 下方弹出 width x height 的列表；outside 为 true 时点外面可关闭
     */
    public void showPop(int width, int height, View anchor, final List<LinkAgeInfo> infos,
                        final LinkAgeListener listener, boolean outside) {
        List<String> names = new ArrayList<>();
        for (LinkAgeInfo info : infos) {
            names.add(info.name);
        }
        ListView list = new ListView(context);
        list.setId(android.R.id.list_container);//应用自己也有 R.id.list，用不重名的系统 id
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        popupWindow = new PopupWindow(list, width, height, true);
        popupWindow.setOutsideTouchable(outside);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LinkAgeInfo info = infos.get(position);
                popupWindow.dismiss();
                listener.checkedResult(info.name, info.game_id);
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
