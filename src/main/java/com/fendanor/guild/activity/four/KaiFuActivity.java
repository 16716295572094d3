/*
 * Server-opening schedule with two ViewPager pages kept in step with two radio buttons. Tapping
 * jijiang or yikai jumps to page 0 or 1, and swiping to a page checks the matching button. back
 * closes the screen, and clicks from all three views arrive at this activity's onClick.
 */
package com.fendanor.guild.activity.four;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fendanor.Tools.Utils;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.KaiFuFragmentAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;

/**
 * 开服表：即将开服、已开服两页
 */
public class KaiFuActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ViewPager vp;

    @Override
    public void initView() {
        setContentView(R.layout.activity_kaifu);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("开服表");
        vp = (ViewPager) findViewById(R.id.vp);
        vp.setAdapter(new KaiFuFragmentAdapter(getSupportFragmentManager()));
        //滑动翻页时选中对应页签
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) findViewById(position == 0 ? R.id.jijiang : R.id.yikai)).setChecked(true);
            }
        });
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.jijiang).setOnClickListener(this);
        findViewById(R.id.yikai).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.jijiang:
                // Passing false switches the page without the slide animation.
                vp.setCurrentItem(0, false);
                break;
            case R.id.yikai:
                vp.setCurrentItem(1, false);
                break;
        }
    }
}
