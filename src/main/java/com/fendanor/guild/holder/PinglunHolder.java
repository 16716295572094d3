/*
 * Shows one comment row with avatar, nickname, content and date. initView inflates the layout and
 * caches four views. refreshView, which must come after initView, fills those views from a
 * PinglunBean and chooses where the avatar comes from.
 */
package com.fendanor.guild.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mc.developmentkit.utils.MCUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.PinglunBean;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseHolder;

import org.xutils.x;

/**
 * 一条游戏评论：头像、昵称、内容、日期
 */
public class PinglunHolder extends BaseHolder<PinglunBean> {
    private ImageView imgIcon;
    private TextView tvName;
    private TextView content;
    private TextView time;

    @Override
    protected void refreshView(PinglunBean pinglunBean, int position, Activity activity) {
        // An empty or null head_img shows the bundled wdtou image instead. Setting that image
        // explicitly also means the ImageView never keeps the avatar of an earlier bean passed to
        // this holder.
        if (TextUtils.isEmpty(pinglunBean.head_img)) {
            imgIcon.setImageResource(R.mipmap.wdtou);
        } else {
            Utils.Fill(imgIcon, pinglunBean.head_img);
        }
        tvName.setText(pinglunBean.nickname);
        content.setText(pinglunBean.content);
        time.setText(MCUtils.getDataYMD(pinglunBean.create_time));
    }

    @Override
    protected View initView() {
        // initView is declared after refreshView, but it must still run first, because refreshView
        // dereferences all four view fields.
        View view = LinearLayout.inflate(x.app(), R.layout.holder_pinglun, null);
        imgIcon = (ImageView) view.findViewById(R.id.img_icon);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        content = (TextView) view.findViewById(R.id.pinglun_content);
        time = (TextView) view.findViewById(R.id.pinglun_time);
        return view;
    }
}
