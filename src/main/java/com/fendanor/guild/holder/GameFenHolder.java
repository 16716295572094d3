/*
 * Shows one GameFenleiBean as a row with an icon, a name and a count line whose number is colored.
 * initView inflates the row and binds its three views, and refreshView fills them.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.views.FilletImageView;
import com.fendanor.bean.GameFenleiBean;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;

import org.xutils.x;

public class GameFenHolder extends BaseHolder<GameFenleiBean> {

    @BindView(R.id.game_icon)
    FilletImageView gameIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;

    @Override
    protected void refreshView(GameFenleiBean gameFenleiBean, int position, Activity activity) {
        MCUtils.fillImage(gameIcon, gameFenleiBean.icon);
        name.setText(gameFenleiBean.name);
        String s = "共" + gameFenleiBean.num + "款";

        // s always starts with 共, so bstart is 0 and bend is s.length(). The span from bstart + 1
        // to bend - 1 therefore covers exactly the number. For num 12, s is "共12款" with length 4,
        // and the span [1, 3) colors "12" in zi_lan.
        int bstart = s.indexOf("共");
        int bend = bstart + s.length();

        SpannableStringBuilder style = new SpannableStringBuilder(s);
        style.setSpan(new ForegroundColorSpan(x.app().getResources().getColor(R.color.zi_lan)), bstart + 1, bend - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        num.setText(style);
    }


    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_game_fen, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }


}
