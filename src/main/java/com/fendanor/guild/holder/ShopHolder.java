/*
 * Shows one item cell with an image, a name and the points it costs. initView inflates the layout
 * and caches the three views, and refreshView fills them from a ShopBean afterwards.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanor.Tools.Utils;
import com.fendanor.bean.ShopBean;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;

import org.xutils.x;

/**
 * 积分商城一格：图片、名称、所需积分
 */
public class ShopHolder extends BaseHolder<ShopBean> {
    private ImageView icon;
    private TextView name;
    private TextView jifen;

    @Override
    protected View initView() {
        View itemView = LinearLayout.inflate(x.app(), R.layout.holder_shop, null);
        icon = (ImageView) itemView.findViewById(R.id.shop_icon);
        name = (TextView) itemView.findViewById(R.id.shop_name);
        jifen = (TextView) itemView.findViewById(R.id.shop_jifen);
        return itemView;
    }

    @Override
    protected void refreshView(ShopBean shopBean, int position, Activity activity) {
        // The image is loaded from shopBean.icon through Utils.Fill.
        Utils.Fill(icon, shopBean.icon);
        name.setText(shopBean.name);
        // Appends the points label to the number, so jifen 500 shows as "500积分".
        jifen.setText(shopBean.jifen + "积分");
    }
}
