/*
 * Shows one GiftInfo as a row with an icon, a shortened name, a count and a description, plus a
 * look button that opens GiftListActivity for that gift. refreshView fills the views and stores
 * the gift and the activity in fields. onClick reads those fields later, so a click relies on a
 * prior refresh.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.views.FilletImageView;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.GiftInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.four.GiftListActivity;
import com.fendanor.guild.base.BaseHolder;

import org.xutils.x;

public class GiftHolder extends BaseHolder<GiftInfo> {


    @BindView(R.id.gift_icon)
    FilletImageView giftIcon;
    @BindView(R.id.gift_name)
    TextView giftName;
    @BindView(R.id.gift_num)
    TextView giftNum;
    @BindView(R.id.jieshao)
    TextView jieshao;
    @BindView(R.id.look)
    TextView look;
    private Activity activity;
    private GiftInfo giftInfo;


    @Override
    protected void refreshView(GiftInfo giftInfo, int position, Activity activity) {
        this.giftInfo = giftInfo;
        this.activity = activity;
        look.setText("查看");
        Utils.Fill(giftIcon, giftInfo.icon);
        String jieQu = Utils.getJieQu(giftInfo.giftbag_name);
        giftName.setText(jieQu);
        // The count gets a 种 suffix; for example, num 3 shows "3种".
        giftNum.setText(giftInfo.num + "种");
        jieshao.setText(giftInfo.jieshao);
    }


    @Override
    protected View initView() {
        View view = LinearLayout.inflate(x.app(), R.layout.holder_gift, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }

    /**
     * Runs on a debounced click of look, which GiftHolder_ViewBinding wires up. It passes the gift
     * id as a string extra by concatenating it with "", and the gift name as "name". activity and
     * giftInfo stay null until refreshView has run.
     */
    @OnClick(R.id.look)
    public void onClick() {
        Intent intent = new Intent(activity, GiftListActivity.class);
        intent.putExtra("id", "" + giftInfo.id);
        intent.putExtra("name", giftInfo.giftbag_name);
        activity.startActivity(intent);
    }
}
