/*
 * Shows one image full-screen-style: initView binds the view with ButterKnife, hands the "icon"
 * intent extra to Utils.Fill for the image view, sizes that view to a square one third of the
 * display width, and closes the activity when the image is tapped.
 */
package com.fendanor.guild.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendanor.Tools.Utils;
import com.fendanor.guild.R;
import com.fendanor.guild.base.BaseFragmentActivity;

public class IconDetActivity extends BaseFragmentActivity {
    private String icon;
    @BindView(R.id.img_bigIcon)
    ImageView imgBigIcon;
    /**
     * Fetched once at construction through Utils.getContext(); only the default display width is
     * read from it.
     */
    WindowManager wm = (WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE);

    @Override
    public void initView() {
        setContentView(R.layout.act_icon_det);
        ButterKnife.bind(this);
        icon = getIntent().getStringExtra("icon");
        Utils.Fill(imgBigIcon, icon);

        int width = wm.getDefaultDisplay().getWidth();
        // Height is copied from width, so the view is square: on a 1080 px wide display both sides
        // become 1080/3 = 360 px.
        int height = width;
        Log.e("宽：" + width, "高:" + height);
        // The cast holds only while img_bigIcon sits directly inside a RelativeLayout in
        // act_icon_det.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgBigIcon.getLayoutParams(); //取图片控件当前的布局参数
        layoutParams.width = width/3;// 控件的宽按屏幕宽度的三分之一设置
        layoutParams.height = height/3;// 控件的高与宽相同

        imgBigIcon.setLayoutParams(layoutParams); //使设置好的布局参数应用到图片控件
        imgBigIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
