/*
 * Update dialog that downloads the new package, shows its progress and installs it after a
 * signature check. Both buttons go through onClick. down holds the running download and apk the
 * finished file, and together they decide what ok does next: install, start a download, or nothing
 * while one runs. A download error or a failed signature check resets both fields, so the next tap
 * on ok downloads again.
 */
package com.fendanor.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.mc.developmentkit.utils.ToastUtil;
import com.fendanor.Tools.DbUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AboutUs;
import com.fendanor.guild.R;

import http.HttpCom;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 版本更新：确定后下载新版本并显示进度，下完校验签名后安装；取消关闭
 */
public class VersionDialog extends Dialog {

    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.spend)
    TextView spend;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.progressbar)
    RoundCornerProgressBar progressbar;
    @BindView(R.id.down_layout)
    RelativeLayout downLayout;

    private Callback.Cancelable down;//下载任务
    private File apk;//下完的安装包
    private long startTime;

    public VersionDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_version);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ok, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                // A tap on ok while down is set and apk is still null does nothing, so only one
                // download runs at a time.
                if (apk != null) {
                    install();
                } else if (down == null) {
                    StartDown();
                }
                break;
            case R.id.cancel:
                // Any running download is stopped before the dialog closes.
                if (down != null) {
                    down.cancel();
                }
                dismiss();
                break;
        }
    }

    /**
     * 下载地址是 MainActivity 存的 AboutUs(id 2) 的 versionUrl
     */
    private void StartDown() {
        AboutUs about = null;
        try {
            about = DbUtils.getDB().findById(AboutUs.class, 2);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (about == null || about.versionUrl == null || about.versionUrl.equals("")) {
            ToastUtil.showToast("下载链接为空");
            return;
        }
        // getApkFile("1") fixes the target path, so setAutoResume can continue a partial file left
        // there, and setAutoRename(false) keeps that exact name.
        final File file = Utils.getApkFile("1");
        RequestParams params = new RequestParams(HttpCom.server(about.versionUrl));
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setSaveFilePath(file.getAbsolutePath());
        downLayout.setVisibility(View.VISIBLE);
        ok.setText("下载中");
        startTime = System.currentTimeMillis();
        down = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (total > 0) {
                    progressbar.setProgress(current * 100f / total);
                    // Speed is bytes so far divided by whole seconds since the start, floored at 1
                    // to avoid dividing by zero: 3145728 bytes after 6 s gives 3145728/1024/6 =
                    // 512KB/s.
                    long seconds = Math.max(1, (System.currentTimeMillis() - startTime) / 1000);
                    spend.setText(current / 1024 / seconds + "KB/s");
                    // 1048576 bytes make one M, so 5242880 of 10485760 bytes shows "5.00M/10.00M".
                    size.setText(String.format("%.2fM/%.2fM", current / 1048576f, total / 1048576f));
                }
            }

            @Override
            public void onSuccess(File result) {
                progressbar.setProgress(100);
                // apk is set before install so that a later tap on ok installs instead of
                // downloading again.
                apk = file;
                ok.setText("安装");
                install();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.showToast("更新失败");
                ok.setText("重新下载");
                // Clearing down lets the next tap on ok start a new download.
                down = null;
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //安装下载好的新版本：与设置页同一签名校验，不符则删掉并提示，可重新下载
    private void install() {
        if (Utils.isSignedLikeThisApp(getContext(), apk)) {
            Utils.installApp(getContext(), apk);
        } else {
            apk.delete();
            apk = null;
            down = null;
            ToastUtil.showToast("更新失败");
            ok.setText("重新下载");
        }
    }
}
