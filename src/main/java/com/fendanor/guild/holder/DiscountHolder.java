/*
 * Shows one AppInfo as a list row. initView inflates the row layout and binds its seven views into
 * the annotated fields. refreshView then writes one AppInfo's icon, Utils.getJieQu-processed name,
 * rating, size, features, download count and discount into those fields, so it depends on initView
 * having run first.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.views.FilletImageView;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AppInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;

import org.xutils.x;

public class DiscountHolder extends BaseHolder<AppInfo> {


    @BindView(R.id.home_game_icon)
    FilletImageView homeGameIcon;
    @BindView(R.id.home_game_name)
    TextView homeGameName;
    @BindView(R.id.home_game_ratingBar)
    RatingBar homeGameRatingBar;
    @BindView(R.id.home_game_zhekou)
    TextView homeGameZhekou;
    @BindView(R.id.game_size)
    TextView gameSize;
    @BindView(R.id.down_num)
    TextView downNum;
    @BindView(R.id.jianjie)
    TextView jianjie;

    @Override
    protected void refreshView(AppInfo appInfo, int position, Activity activity) {
        MCUtils.fillImage(homeGameIcon, appInfo.iconurl);
        String s = Utils.getJieQu(appInfo.name);
        homeGameName.setText(s);
        homeGameRatingBar.setRating(appInfo.rating);
        gameSize.setText(appInfo.size);
        jianjie.setText(appInfo.features);
        // Numbers get a text suffix by string concatenation. For example, DownNum 25 gives "25人下载"
        // and discount 8 gives "8折".
        downNum.setText(appInfo.DownNum + "人下载");
        homeGameZhekou.setText(appInfo.discount + "折");
    }

    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_discount, null);
        // Until this bind runs, every annotated field is null.
        ButterKnife.bind(this, view);
        // The tag lets code that holds only the row view get back to this holder.
        view.setTag(this);
        return view;
    }


}
