/*
 * Hosts a two-page recharge screen made of a ViewPager fed by PayAdapter, two radio tabs and an
 * underline image that follows the scroll. initView sets a translucent status bar and the shared
 * title, then init finds the views, reads the two tab colours and makes the underline half the
 * screen wide. setUI attaches the adapter and keeps tabs and pages in step in both directions.
 * Checking a tab jumps the pager without animation and recolours the tabs, while swiping to a page
 * checks its tab, which runs that same recolouring. Payment failures reported through
 * PayUtilCallBack show a toast with the order string.
 */
package com.fendanor.guild.activity.four;

import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fendanor.Tools.Utils;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.PayAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.manager.TitleManger;

import org.xutils.x;

import sdk.pay.listener.PayUtilCallBack;

public class ChongActivity extends BaseFragmentActivity implements PayUtilCallBack{

    private ViewPager vp;
    private RadioGroup group;
    private RadioButton ptb;
    private RadioButton zhekou;
    private ImageView xian;
    /**
     * Screen width in pixels, used for the underline width and for its offset while scrolling.
     */
    private int screenWidth;
    /**
     * huang is the text colour of the selected tab and hei the colour of the other tab.
     */
    private int huang;
    private int hei;

    @Override
    public void initView() {
        setContentView(R.layout.activity_chong);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ImageView tou1 = (ImageView) findViewById(R.id.tou1);
        Utils.initActionBarPosition(this,tou1);

        // getInsetance returns a shared manager, so the context is set to this activity first,
        // before the back button and title are applied.
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setBack();
        insetance.setTitle("账户充值");
        init();
        setUI();
    }

    private void init() {
        vp = (ViewPager) findViewById(R.id.vp);
        group = (RadioGroup) findViewById(R.id.group);
        ptb = (RadioButton) findViewById(R.id.ptb);
        zhekou = (RadioButton) findViewById(R.id.zhekou);
        xian = (ImageView) findViewById(R.id.xian);

         huang = x.app().getResources().getColor(R.color.juhuang);
         hei = x.app().getResources().getColor(R.color.zi_hei);
        // The starting colours match page 0, which the ptb tab stands for.
        ptb.setTextColor(huang);
        zhekou.setTextColor(hei);
        //xian
        DisplayMetrics outMetrics = new DisplayMetrics();
         getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) xian.getLayoutParams();
        // Two tabs, so the underline covers half the screen, one tab's width.
        lp.width = screenWidth/2;
        xian.setLayoutParams(lp);
    }

    private void setUI() {
        vp.setAdapter(new PayAdapter(getSupportFragmentManager()));
        // A limit of 1 keeps one neighbour page alive, and with two pages both stay in memory.
        vp.setOffscreenPageLimit(1); //设置保留几个页面
        vp.setOnPageChangeListener(new zhifu());
        //设置交互事件
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.ptb:
                        // Passing false switches pages without the sliding animation.
                        vp.setCurrentItem(0,false);
                        ptb.setTextColor(huang);
                        zhekou.setTextColor(hei);
                        break;
                    case R.id.zhekou:
                        vp.setCurrentItem(1,false);
                        ptb.setTextColor(hei);
                        zhekou.setTextColor(huang);
                        break;
                }
            }
        });

    }

    @Override
    public void onPayException(String s) {
        Utils.TS("支付失败 订单：" + s);
    }

    class zhifu implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) xian.getLayoutParams();
            // The margin follows the fractional page position. Example: with screenWidth 1080,
            // halfway from page 0 (offset 0.5) gives 270; resting on page 1 gives 540, under the
            // second tab.
            lp.leftMargin = (int) ((position + positionOffset) * screenWidth / 2.0F);
            xian.setLayoutParams(lp);

        }

        @Override
        public void onPageSelected(int position) {
            switch (position){
                case 0:
                    // setChecked fires the group listener, which sets the page already shown and
                    // recolours the tabs.
                    ptb.setChecked(true);
                    break;
                case 1:
                    zhekou.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
