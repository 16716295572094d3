/*
 * Runs the settings screen: three switches loaded from stored settings, the cache size with a
 * clear action, share, about, logout and an app update row. initView asks the server for the
 * about-us data, and handler turns the reply into versionStatus and the version label. onClick
 * then reads versionStatus, about, zhong and the label text to choose between installing an
 * already downloaded APK and starting a download. StartDown saves the APK to the path from
 * Utils.getApkFile("1"), shows progress in the same label, and installs only a file that passes
 * Utils.isSignedLikeThisApp; a file that fails is deleted. A wave in the header is sized to the
 * header on its first draw and started one second after each resume.
 */
package com.fendanor.guild.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.CleanMessageUtil;
import com.fendanor.Tools.DbUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AboutUs;
import com.fendanor.bean.SettingInfo;
import com.fendanor.bean.ShareInfo;
import com.fendanor.bean.UserInfo;
import com.fendanor.guild.R;
import com.fendanor.guild.activity.four.AboutUsActivity;
import com.fendanor.guild.activity.four.ShareActivity;
import com.fendanor.guild.base.BaseFragmentActivity;
import com.fendanor.guild.manager.CheckedChangeLis;
import com.fendanor.guild.view.MillionDialog;
import com.fendanor.guild.view.SwitchButton;
import com.fendanor.guild.view.WaveHelper;
import com.fendanor.guild.view.WaveView;
import com.hyphenate.chat.EMClient;

import http.HttpCom;
import http.HttpUtils;

import java.io.File;
import java.util.concurrent.Executor;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SetActivity extends BaseFragmentActivity {


    @BindView(R.id.wave)
    WaveView wave;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.toubu)
    RelativeLayout toubu;
    @BindView(R.id.wangluo)
    SwitchButton wangluo;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.delete)
    SwitchButton delete;
    @BindView(R.id.anzhuang)
    SwitchButton anzhuang;
    @BindView(R.id.share)
    RelativeLayout share;
    @BindView(R.id.qingli)
    RelativeLayout qingli;
    @BindView(R.id.banben)
    TextView banben;
    @BindView(R.id.version)
    RelativeLayout version;
    @BindView(R.id.about_us)
    RelativeLayout aboutUs;
    @BindView(R.id.tuichu)
    RelativeLayout tuichu;
    @BindView(R.id.news)
    ImageView news;
    @BindView(R.id.zhazha)
    TextView zhazha;

    /**
     * Created in initView once the views are bound, started from onResume and cancelled in
     * onDestroy.
     */
    private WaveHelper mWaveHelper;
    /**
     * The pre-draw listener stays registered and fires before every frame, so this flag limits the
     * resizing to the first pass.
     */
    private boolean hasMeasured = false;
    /**
     * Starts at 0, which matches no case in onClick, so taps on the version row do nothing until
     * handler stores a parsed reply.
     */
    private int versionStatus; // 1需要更新 2当前已是最新版本 3后台版本号格式填写有误 4服务端版本小于本地版本
    /**
     * Written by both reply handlers, so a share reply also replaces the data the version row
     * uses; the version row acts only while it is non-null.
     */
    private AboutUs about;
    /**
     * Set to false in onWaiting once a download is queued, and back to true in onSuccess or
     * onError, so taps on the version row are ignored in between.
     */
    private boolean zhong = true;                                            //下载标志位  true时可以开始下载


    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        /**
         * 设置波浪的高度
         */
        ViewTreeObserver vto = toubu.getViewTreeObserver();
        // By pre-draw time toubu has been measured, so its height can be copied to the wave before
        // anything is drawn.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    int height = toubu.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams = wave.getLayoutParams();
                    Log.e("toubu的高", "" + height);
                    layoutParams.height = height;
                    wave.setLayoutParams(layoutParams);
                    wave.setBorder(0, 0);
                    hasMeasured = true;
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
        setting.setText("设置");
        mWaveHelper = new WaveHelper(wave);
        initData();
    }


    private void initData() {
        // The reply goes to handler, which records versionStatus and sets the version label.
        HttpCom.POST(handler, "https://www.appserver.example/app.php/Base/about_us", null, false);
        // A single listener instance serves all three switches.
        CheckedChangeLis checkedChangeLis = new CheckedChangeLis(this);
        wangluo.setOnCheckedChangeListener(checkedChangeLis);
        delete.setOnCheckedChangeListener(checkedChangeLis);
        anzhuang.setOnCheckedChangeListener(checkedChangeLis);
        SettingInfo settingBean = Utils.getSettingBean();
        // Without stored settings the switches keep their layout state and only a toast is shown.
        if (settingBean != null) {
            Display(settingBean);
        } else {
            ToastUtil.showToast("settingBean为空");
        }
        qingli();
    }

    /**
     * 获取缓存
     */
    public void qingli() {
        try {
            // This label text is what Clear compares with "0KB". On an exception it is only logged
            // and the label keeps its previous text.
            String totalCacheSize = CleanMessageUtil.getTotalCacheSize(x.app());
            zhazha.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取缓存异常", e.toString());
        }
    }

    /**
     * Copies tan to anzhuang, delete to delete and wlti to wangluo; a value of 1 turns a switch
     * on, and any other value, 0 included, turns it off.
     */
    private void Display(SettingInfo settingBean) {
        if (settingBean.tan == 1) {
            anzhuang.setChecked(true);
        } else {
            anzhuang.setChecked(false);
        }
        if (settingBean.delete == 1) {
            delete.setChecked(true);
        } else {
            delete.setChecked(false);
        }
        if (settingBean.wlti == 1) {
            wangluo.setChecked(true);
        } else {
            wangluo.setChecked(false);
        }
    }

    /**
     * 延时启动波浪动画
     */
    @Override
    public void onResume() {
        super.onResume();
        // The wave starts one second after every resume, unless the screen is closing by then.
        // onDestroy cancels it.
        wave.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    mWaveHelper.start();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }

    /**
     * Taps come through the debounced listeners set up in SetActivity_ViewBinding, and this method
     * tells the six rows apart by view ID.
     */
    @OnClick({R.id.qingli, R.id.share, R.id.back, R.id.tuichu, R.id.about_us, R.id.version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                Share();
                break;
            case R.id.version:  //版本号点击事件
                switch (versionStatus) {
                    case 1:
                        //下载或安装新版本
                        if (versionStatus == 1 && about != null && zhong) {
                            // The label reads "安装" only when handler found an existing APK or a
                            // download finished, so the label text serves as the marker that a
                            // file is ready.
                            if (banben.getText().toString().equals("安装")) {
                                File apkFile = Utils.getApkFile(String.valueOf(1));
                                // A file that fails the signing check is deleted, and the
                                // new-version badge replaces the label.
                                if (Utils.isSignedLikeThisApp(this, apkFile)) {
                                    Utils.installApp(Utils.getContext(), apkFile);
                                } else {
                                    apkFile.delete();
                                    ToastUtil.showToast("更新失败");
                                    news.setVisibility(View.VISIBLE);
                                    banben.setVisibility(View.GONE);
                                }
                            } else {
                                // A null or empty download URL only produces a toast.
                                if (about.versionUrl != null && !about.versionUrl.equals("")) {
                                    StartDown(about.versionUrl);
                                } else {
                                    ToastUtil.showToast("下载链接为空");
                                }
                            }
                        }
                        break;
                    case 2:
                        //已是最新版本
                        banben.setText("");
                        ToastUtils.showShortToast("当前已是最新版本~");
                        break;
                    case 3:
                        banben.setText("后台版本号格式填写有误");
                        break;
                    case 4:
                        banben.setText("服务端版本小于本地版本");
                        break;
                }
                break;
            case R.id.back:      //返回
                finish();
                break;
            case R.id.tuichu:      //退出登陆
                SignoutLoading();
                break;
            case R.id.qingli:            //清理缓存
                Clear();
                break;
            case R.id.about_us:   // 关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
        }
    }

    /**
     * 清除缓存提示
     */
    private void Clear() {
        // Only the exact text "0KB" counts as an empty cache; any other text opens the
        // confirmation dialog.
        if (zhazha.getText().toString().equals("0KB")) {
            ToastUtil.showToast("暂无缓存垃圾");
        } else {
            final MillionDialog millionDialog = new MillionDialog(this, R.style.MillionDialogStyle);
            millionDialog.setTitle("确认清除缓存");
            millionDialog.setContext("您确认清除所有缓存吗？");
            millionDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    millionDialog.dismiss();
                    // The cache is cleared before qingli runs, so the label shows the size after
                    // clearing.
                    CleanMessageUtil.clearAllCache(x.app());
                    qingli();
                }
            });
            millionDialog.show();
        }
    }

    /**
     * 退出登陆提示框
     */
    private void SignoutLoading() {
        final MillionDialog millionDialog = new MillionDialog(this, R.style.MillionDialogStyle);
        millionDialog.setTitle("退出登录");
        millionDialog.setContext("您确认退出当前账号吗？");
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                millionDialog.dismiss();
                // The local user rows are deleted first; if that throws DbException, logout and
                // finish are skipped and the screen stays open.
                try {
                    // 和编辑资料页一样：删掉本地用户，退出环信，关闭
                    DbUtils.getDB().delete(UserInfo.class);
                    EMClient.getInstance().logout(false);
                    ToastUtil.showToast("退出");
                    finish();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        millionDialog.show();
    }

    /**
     * 分享的时候回数据（1）
     */
    Handler bhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    about = HttpUtils.DNSAboutUs(msg.obj.toString());
                    if (about != null) {
                        // The app name serves as both the share text and the title, the icon URL
                        // as the logo, and guanwang as the shared link.
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.logoUrl = about.iconUrl;
                        shareInfo.shareUrl = about.guanwang;
                        shareInfo.text = about.appname;
                        shareInfo.title = about.appname;
                        Intent mIntent = new Intent(SetActivity.this, ShareActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("shareInfo", shareInfo);
                        mIntent.putExtras(mBundle);
                        mIntent.putExtra("name", 1);
                        startActivity(mIntent);
                    }
                    break;
            }
        }
    };

    /**
     * 分享
     */
    private void Share() {
        // Each tap sends a fresh request, and the share screen opens only if the reply parses into
        // an AboutUs.
        HttpCom.POST(bhandler, "https://www.appserver.example/app.php/Base/about_us", null, false);
    }

    /**
     * 当前版本状态（2）
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    about = HttpUtils.DNSAboutUs(msg.obj.toString());
                    // If the reply does not parse, versionStatus keeps its previous value, which
                    // is 0 on the first reply.
                    if (about == null) {
                        break;
                    }
                    versionStatus = Utils.verison_update(about.version_hao, about.versionUrl);
                    switch (versionStatus) {
                        case 1:
                            File apkFile = Utils.getApkFile(String.valueOf(1));
                            // A file left by an earlier download makes the row offer installation;
                            // otherwise the new-version badge replaces the label and a tap starts
                            // a download.
                            if (apkFile.exists()) {
                                banben.setText("安装");
                            } else {
                                news.setVisibility(View.VISIBLE);
                                banben.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            //已是最新版本
                            banben.setText("");
                            break;
                        case 3:
                            banben.setText("后台版本号格式填写有误");
                            break;
                        case 4:
                            banben.setText("服务端版本小于本地版本");
                            break;
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    /**
     * Static with a pool size of one, so downloads started from any instance of this screen share
     * a single worker and queue behind each other.
     */
    private static final Executor exec = new PriorityExecutor(1, true);

    /**
     * 开始下载
     */
    protected void StartDown(String path) {
        RequestParams params = new RequestParams(path);
        // 设置断点续传
        params.setAutoResume(true);
        // Without renaming, the file lands exactly at the getApkFile("1") path, which onSuccess
        // and the install branch in onClick read back.
        params.setAutoRename(false);
        params.setCancelFast(true);
        params.setExecutor(exec);
        params.setSaveFilePath(Utils.getApkFile(String.valueOf(1)).getAbsolutePath());
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // Reads the same path the download saved to, not the result argument.
                File apkFile = Utils.getApkFile(String.valueOf(1));
                if (Utils.isSignedLikeThisApp(SetActivity.this, apkFile)) {
                    Utils.installApp(Utils.getContext(), apkFile);
                    // With the label set to "安装", a later tap installs again without downloading.
                    banben.setText("安装");
                } else {
                    apkFile.delete();
                    ToastUtil.showToast("更新失败");
                    news.setVisibility(View.VISIBLE);
                    banben.setVisibility(View.GONE);
                }
                zhong = true;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.showToast("更新失败");
                news.setVisibility(View.VISIBLE);
                banben.setVisibility(View.GONE);
                Log.e("更新失败原因", ex.toString());
                zhong = true;
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
                // The first callback after queueing; it blocks further version taps and shows the
                // waiting text in place of the badge.
                zhong = false;
                news.setVisibility(View.GONE);
                banben.setVisibility(View.VISIBLE);
                banben.setText("等待");
            }

            @Override
            public void onStarted() {
                // Resets the label to 0% before the first onLoading call.
                banben.setText("0%");
            }

            /**
             *
             * @param total 总大小
             * @param current  当前下载了多少
             * @param isDownloading  是否在下载
             */
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Rounds to the nearest percent. For example, current 2 of total 3 gives 66.67 +
                // 0.5 = 67.17, which becomes 67. With no known length the label stays.
                if (total > 0) {
                    int percent = (int) (((float) current * 100) / total + 0.5f);
                    banben.setText(percent + "%");
                }
            }
        });
    }
}
