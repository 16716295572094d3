/*
 * Shows the details of one game, chosen by the id and type extras in the launching Intent, across
 * four pager pages, with a badge for active downloads. initView binds the views, sets up the pager
 * and tab listeners, and then posts a detail request. The reply arrives on handler, where what 1
 * carries the response text, which is parsed into an AppInfo and written to the header views. The
 * radio group and the ViewPager keep each other in step, and a line indicator a quarter of the
 * screen wide slides under the active tab. Between onResume and onPause the activity is registered
 * with DownloadManager, so onDownloadnumChanged can update the badge.
 */
package com.fendanor.guild.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.FilletImageView;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AppInfo;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.GameDetFragmentAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.manager.DownloadManager;
import com.fendanor.guild.manager.DownloadnumObserver;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class GameDetActivity extends BaseFragmentActivity implements DownloadnumObserver {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.down_manger)
    ImageView downManger;
    @BindView(R.id.home_game_icon)
    FilletImageView homeGameIcon;
    @BindView(R.id.home_game_name)
    TextView homeGameName;
    @BindView(R.id.home_game_ratingBar)
    RatingBar homeGameRatingBar;
    @BindView(R.id.game_size)
    TextView gameSize;
    @BindView(R.id.down_num)
    TextView downNum;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.zhishu)
    RelativeLayout zhishu;
    @BindView(R.id.zhekou)
    TextView zhekou;
    @BindView(R.id.btn_jianjie)
    RadioButton btnJianjie;
    @BindView(R.id.btn_gift)
    RadioButton btnGift;
    @BindView(R.id.btn_startfu)
    RadioButton btnStartfu;
    @BindView(R.id.btn_pinglun)
    RadioButton btnPinglun;
    @BindView(R.id.btn_group)
    RadioGroup btnGroup;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.kf_viewpager)
    ViewPager kfViewpager;
    @BindView(R.id.fanli)
    TextView fanli;

    @BindView(R.id.downloading_count)
    TextView downloadingCount;
    /**
     * Game id from the Intent; it is sent as game_id and passed to the page adapter.
     */
    private String id;
    /**
     * Only decides how zhekou and fanli are filled once the reply arrives.
     */
    private String type;

    @Override
    public void initView() {
        setContentView(R.layout.activity_gamedet);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        Utils.initActionBarPosition(this, tou);
        title.setText("");
        // Keeps up to three pages on each side alive, so with four pages every fragment stays
        // created while the user switches tabs.
        kfViewpager.setOffscreenPageLimit(3);
        // Runs after id is read, because the page adapter is built with it.
        initdata();

        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        UserInfo user = Utils.getLoginUser();
        // The token is added only for a logged-in user; otherwise the request carries game_id
        // alone.
        if (user != null) {
            map.put("token", user.token);
        }
        Log.e("游戏ID", id);
        HttpCom.POST(handler, "https://www.guildhub.example/app.php/Game/get_game_detail", map, false);
    }

    /**
     * Set once in initdata and read by the page-scroll listener to place the indicator.
     */
    private int screenWidth;//屏幕宽度
    /**
     * Null until a reply parses successfully.
     */
    private AppInfo appInfo;

    private void initdata() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        // One indicator slot per tab, so a 1080 px wide screen gives a 270 px line.
        layoutParams.width = screenWidth /4;
        line.setLayoutParams(layoutParams);

        if (id != null) {
            GameDetFragmentAdapter gameDetFragmentAdapter = new GameDetFragmentAdapter(getSupportFragmentManager(), id);
            kfViewpager.setAdapter(gameDetFragmentAdapter);
        } else {
            GameDetFragmentAdapter gameDetFragmentAdapter = new GameDetFragmentAdapter(getSupportFragmentManager(), id);
            kfViewpager.setAdapter(gameDetFragmentAdapter);
        }
        // Checking a tab moves the pager to page 0 to 3; ids outside the four tabs change nothing.
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_jianjie:
                        kfViewpager.setCurrentItem(0);
                        break;
                    case R.id.btn_gift:
                        kfViewpager.setCurrentItem(1);
                        break;
                    case R.id.btn_startfu:
                        kfViewpager.setCurrentItem(2);
                        break;
                    case R.id.btn_pinglun:
                        kfViewpager.setCurrentItem(3);
                        break;
                    default:
                        break;
                }
            }
        });
        kfViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
                // Offsets the line by the fractional page position times the slot width: halfway
                // from page 1 to page 2 on a 1080 px screen gives (1 + 0.5) * 1080 / 4 = 405 px,
                // and the int cast drops any fraction.
                layoutParams.leftMargin = (int) ((position + positionOffset) * screenWidth / 4);
                line.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the matching button keeps the tab row in step after a swipe; the
                // group's listener then asks for the page that is already current.
                switch (position) {
                    case 0:
                        btnJianjie.setChecked(true);
                        break;
                    case 1:
                        btnGift.setChecked(true);
                        break;
                    case 2:
                        btnStartfu.setChecked(true);
                        break;
                    case 3:
                        btnPinglun.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called by the generated binding's debounced listeners for back and down_manger.
     */
    @OnClick({R.id.back, R.id.down_manger})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.down_manger:
                startActivity(new Intent(this, DownloadActivity.class));
                break;
        }
    }


    /**
     * Created with the default constructor, so messages run on the thread that built the activity;
     * what values other than 1 and 2 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null parse result leaves every view unchanged.
                    appInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    if (appInfo != null) {
                        MCUtils.fillImage(homeGameIcon, appInfo.iconurl);
                        // The same processed name fills both the header text and the title bar.
                        String name = Utils.getJieQu(appInfo.name);
                        homeGameName.setText(name);
                        gameSize.setText(appInfo.size);
                        homeGameRatingBar.setRating(appInfo.rating);
                        jianjie.setText(appInfo.features);
                        downNum.setText(appInfo.DownNum + "人下载");
                        title.setText(name);
                        // The type is compared as given; a null or any other value takes the else
                        // branch.
                        if (type != null && type.equals("折扣")) {
                            zhekou.setText(appInfo.discount + "");
                            fanli.setText("折");
                        } else {
                            zhekou.setText("返利");
                            // Drops everything from the first ".00" onward before adding the
                            // percent sign, so "5.00" shows as 5% while "5.50" keeps its decimals
                            // as 5.50%.
                            int indexOf = appInfo.fanli.indexOf(".00");
                            if (indexOf != -1) {
                                String substring = appInfo.fanli.substring(0, indexOf);
                                fanli.setText(substring + "%");
                            } else {
                                fanli.setText(appInfo.fanli + "%");
                            }
                        }
                    }
                    break;
                case 2:
                    // Only a toast is shown; the header keeps whatever it showed before.
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    /**
     * Registration here is paired with removal in onPause, so count updates reach the badge only
     * while the screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 加入数字的变化的监听
        DownloadManager.getInstance().addnumObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 移除数字的变化的监听
        DownloadManager.getInstance().deletenumObserver(this);
    }

    /**
     * A count of zero hides the badge; any other value, negatives included, is shown as text.
     */
    @Override
    public void onDownloadnumChanged(int num) {
        if(num==0){
            downloadingCount.setVisibility(View.GONE);
        }else{
            downloadingCount.setVisibility(View.VISIBLE);
            downloadingCount.setText(""+num);
        }
    }
}
