/*
 * Hosts the five-tab main screen and the app's startup version check. A ViewPager and a RadioGroup
 * are kept in step in both directions, and the message tab's icon switches between a plain and a
 * "have message" drawable through a main-thread Handler, driven by EventBus events and the static
 * MessageisClick flag. Startup runs initView, then the storage permission check; a permission
 * result with request code 1 posts the about-us request, whose reply in bhandler either shows a
 * blocking version dialog or registers the network receiver. Back must be pressed twice within two
 * seconds to pause downloads and kill the process.
 */
package com.fendanor.guild.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.DbUtils;
import com.fendanor.Tools.FileUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AboutUs;
import com.fendanor.bean.AppInfo;
import com.fendanor.bean.EvenBusBean;
import com.fendanor.bean.SettingInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.adapter.MainPagerAdapter;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.manager.DownloadManager;
import com.fendanor.guild.view.VersionDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;
import http.HttpUtils;
import http.NetWorkBroadcast;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class MainActivity extends BaseFragmentActivity {
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private RadioButton rb_home;
    public static RadioButton rb_shop;
    private RadioButton rb_information;
    private RadioButton rb_message;
    public RadioButton rb_mcenter;
    private MainPagerAdapter viewPagerAdapter;

    private long exitTime;
    private DbManager db;
    public static MainActivity mActivity;
    public static Activity mainactivity;
    /**
     * Static, so one receiver object is shared by every MainActivity instance and registered on
     * whichever one mActivity points to.
     */
    private static NetWorkBroadcast networkBroadcast = new NetWorkBroadcast();
    private int tabIconWidth;
    private int tabIconHeight;
    /**
     * Static and shared across instances; true only while the message tab is the selected tab,
     * which stops incoming message events from switching its icon to the unread drawable.
     */
    private static boolean MessageisClick = false;//是否点击了消息页面(默认未点击)
    /**
     * Set to 1 when the server reports a newer version; nothing shown resets it, so it stays 1 for
     * the rest of this instance's life.
     */
    public int ver = 0;

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.main_guild);
        init();
        FileUtils.verifyStoragePermissions(MainActivity.this);//判断主页面是否有读写权限
    }

    private void init() {


        viewPager = (ViewPager) findViewById(R.id.vp_content);
        radioGroup = (RadioGroup) findViewById(R.id.rg_group);
        rb_home = (RadioButton) findViewById(R.id.rb_home);
        rb_message = (RadioButton) findViewById(R.id.rb_message);
        rb_shop = (RadioButton) findViewById(R.id.rb_shop);
        rb_information = (RadioButton) findViewById(R.id.rb_information);
        rb_mcenter = (RadioButton) findViewById(R.id.rb_mcenter);

        initTabIcons();
        viewPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // Five covers the four neighbours any of the five tab positions can have, so switching
        // tabs does not destroy and rebuild pages.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(onPagerChangerListener);
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        // Checked after the listeners are attached so the change fires setTabSelection and moves
        // the pager to page 0.
        rb_home.setChecked(true);


    }

    /**
     * 初始化TAB的图片大小及位置
     */
    private void initTabIcons() {
        // Computed here and reused by ButtonStyleHandler, so this must run before any message
        // reaches that handler.
        tabIconWidth = Utils.dipToPx(this, 25);
        tabIconHeight = Utils.dipToPx(this, 20);
        Drawable home = getResources().getDrawable(R.drawable.tab_home_btn);
        // setCompoundDrawables draws a drawable using its existing bounds, so without setBounds
        // the icon would not appear; each tab icon is 25x20 dp.
        home.setBounds(0, 0, tabIconWidth, tabIconHeight);
        rb_home.setCompoundDrawables(null, home, null, null);//只放上面

        Drawable message = getResources().getDrawable(R.drawable.tab_message_btn);
        message.setBounds(0, 0, tabIconWidth, tabIconHeight);
        rb_message.setCompoundDrawables(null, message, null, null);//只放上面

        Drawable shop = getResources().getDrawable(R.drawable.tab_shop_btn);
        shop.setBounds(0, 0, tabIconWidth, tabIconHeight);
        rb_shop.setCompoundDrawables(null, shop, null, null);//只放上面

        Drawable information = getResources().getDrawable(R.drawable.tab_information_btn);
        information.setBounds(0, 0, tabIconWidth, tabIconHeight);
        rb_information.setCompoundDrawables(null, information, null, null);//只放上面

        Drawable me = getResources().getDrawable(R.drawable.tab_me_btn);
        me.setBounds(0, 0, tabIconWidth, tabIconHeight);
        rb_mcenter.setCompoundDrawables(null, me, null, null);//只放上面
    }

    /**
     * The mapping is inverted against the argument name: true sends message 0, which restores the
     * plain icon, and false sends message 1, which shows the unread icon.
     */
    private void ButtonStyle(boolean messageisClick) {
        if (messageisClick) {
            ButtonStyleHandler.sendEmptyMessage(0);
        } else {
            ButtonStyleHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Created on the main thread during construction, so its messages run there; this lets event
     * callbacks from any thread change the tab drawable.
     */
    private Handler ButtonStyleHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://没有消息
                {
                    Drawable no_message = getResources().getDrawable(R.drawable.tab_message_btn);
                    no_message.setBounds(0, 0, tabIconWidth, tabIconHeight);
                    rb_message.setCompoundDrawables(null, no_message, null, null);
                }
                break;
                case 1://有消息
                {
                    Drawable have_message = getResources().getDrawable(R.drawable.have_message);
                    have_message.setBounds(0, 0, tabIconWidth, tabIconHeight);
                    rb_message.setCompoundDrawables(null, have_message, null, null);
                }
                break;

            }
        }
    };


    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            setTabSelection(checkedId);

        }
    };
    ViewPager.OnPageChangeListener onPagerChangerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    rb_home.setChecked(true);
                    break;
                case 1:
                    rb_message.setChecked(true);
                    break;
                case 2:
                    rb_shop.setChecked(true);
                    break;
                case 3:
                    rb_information.setChecked(true);
                    break;
                case 4:
                    rb_mcenter.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void setTabSelection(int checkedId) {
        // Jumps the pager without animation and records whether the message tab is now selected;
        // every tab except the message tab clears MessageisClick.
        switch (checkedId) {
            case R.id.rb_home:
                viewPager.setCurrentItem(0, false);
                MessageisClick = false;
                break;
            case R.id.rb_message:
                viewPager.setCurrentItem(1, false);
                MessageisClick = true;
                // Opening the message tab resets its icon to the plain drawable, clearing any
                // unread marker.
                ButtonStyle(true);
                break;
            case R.id.rb_shop:
                viewPager.setCurrentItem(2, false);
                MessageisClick = false;
                break;
            case R.id.rb_information:
                viewPager.setCurrentItem(3, false);
                MessageisClick = false;
                break;
            case R.id.rb_mcenter:
                viewPager.setCurrentItem(4, false);
                MessageisClick = false;
                break;
        }
    }


    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // exitTime starts at 0, so the first press always shows the toast. With a press at
            // time t, a second press at t+1500 ms exits, while one at t+2500 ms shows the toast
            // again and restarts the window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showShortToast("再按一次退出应用！");
                exitTime = System.currentTimeMillis();
            } else {
                // 退出前遍历所有正在下载或等待下载的任务。
                List<AppInfo> downloadingApps = DownloadManager.getDownloadingAppList();
                // Each active or queued download is paused before the process is killed.
                if (downloadingApps != null)
                    for (int i = 0; i < downloadingApps.size(); i++) {
                        AppInfo appInfo = downloadingApps.get(i);
                        // 暂停下载任务
                        DownloadManager.getInstance().pause(appInfo);
                    }

                ToastUtils.cancelToast();
                // Exit is posted 100 ms later instead of run inline, so onKeyDown returns true and
                // the cancelled toast is handled before shutdown.
                mHandler.sendEmptyMessageDelayed(MSG_DELAY_EXIT_APP, 100);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 延时退出程序
     */
    private static final int MSG_DELAY_EXIT_APP = 0;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // finish plays the close animation, then the process is ended outright, taking
                // every other activity and service with it.
                case MSG_DELAY_EXIT_APP:
                    finish();
                    Runtime.getRuntime().exit(0);
                default:
                    break;
            }
        }
    };

    /**
     * 注册网络状态监测广播
     */
    public static void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // mActivity is set only in bhandler's no-update branch, so before the version reply
        // arrives, or when an update is pending, this does nothing.
        if (mActivity == null)
            return;
        mActivity.registerReceiver(networkBroadcast, intentFilter);
    }

    /**
     * 反注册网络状态监测广播
     */
    public static void unRegisterNetworkReceiver() {
        // Skipped when mActivity was never set, which is the case unless registerNetworkReceiver
        // ran.
        if (mActivity == null)
            return;
        mActivity.unregisterReceiver(networkBroadcast);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_left_in, R.anim.close_left_out);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked first because onResume runs on every return to the activity, and EventBus raises
        // an error when an already registered subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Runs after EventBus unregistration; it acts only if mActivity was set, the same
        // condition under which registration happened.
        unRegisterNetworkReceiver();
    }



    @Subscribe//接收发送过来的消息
    public void getEventBus(EvenBusBean bean) {
        // Only event id 1 is handled; it marks the message tab unread unless that tab is currently
        // open.
        switch (bean.id) {
            case 1:
                Log.e("EventBus接收到消息监听发送的消息", "");
                if (!MessageisClick) {
                    ButtonStyle(false);
                }
                break;
        }
    }

    /**
     * Receives the about-us reply posted from onRequestPermissionsResult; only what == 1 is acted
     * on, and msg.obj is parsed as the response text.
     */
    Handler bhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    try {
                        AboutUs au = HttpUtils.DNSAboutUs(msg.obj.toString());
                        if (au == null) break;
                        // Statuses 3 and 4 only show a toast and leave ver unchanged, so they fall
                        // through to the no-update branch below.
                        int versionStatus = Utils.verison_update(au.version_hao, au.versionUrl);
                        switch (versionStatus) {
                            case 1://升级
                                ver = 1;
                                break;
                            case 2://不升级

                                break;
                            case 3:
                                ToastUtil.showToast("后台版本号格式填写有误");
                                break;
                            case 4:
                                ToastUtil.showToast("服务端版本小于本地版本");
                                break;
                        }
                        if (au != null) {
                            // Stored under the fixed id 2, so each check overwrites the same
                            // database row instead of adding one.
                            au.id = 2;
                            DbManager db = DbUtils.getDB();
                            db.saveOrUpdate(au);
                        }
                        Log.e("ver的值", ver + "");
                        // The dialog cannot be cancelled, and in this branch the network receiver
                        // is never registered.
                        if (ver == 1) {

                            VersionDialog versionDialog = new VersionDialog(MainActivity.this, R.style.loading_dialog);
                            versionDialog.setCancelable(false);

                            versionDialog.show();
                        } else {

                            FileUtils.verifyStoragePermissions(MainActivity.this);

                            // mActivity must be set before registerNetworkReceiver, which returns
                            // early while it is null.
                            mActivity = MainActivity.this;
                            registerNetworkReceiver();
                            db = DbUtils.getDB();
                            try {
                                // Settings live in the row with id 1; a missing row yields null,
                                // which is tolerated here.
                                SettingInfo settingInfo = db.findById(SettingInfo.class, 1);
                                if (settingInfo != null) {
                                    int netmode = settingInfo.wlti;
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    break;

            }
        }
    };

    //权限请求结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only an explicit denial of the first permission blocks the request; an empty
                // result array takes the else branch and still posts the about-us request.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast("没有权限无法下载游戏");
                } else {
                    String request_url = "https://app.host.example/app.php/Base/about_us";
                    HttpCom.POST(bhandler, request_url, null, false);
                }
                break;
        }
    }
}
