/*
 * Manages game APK downloads through a single shared instance. down starts an xUtils GET that
 * resumes into game_<id>.apk in the download directory, and pause and delete cancel that request.
 * install, open and isInstall act on the finished file or on the installed package. Each in-flight
 * download is a Task kept in tasks by game id. Every status change goes through setStatus, which
 * saves the AppInfo and notifies state observers, while changes in the task count notify count
 * observers. Task callbacks first check they are still the live task, so a cancelled download
 * cannot overwrite a later status.
 */
package com.fendanor.guild.manager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;

import com.fendanor.Tools.DbUtils;
import com.fendanor.Tools.FileUtils;
import com.fendanor.Tools.Utils;
import com.fendanor.bean.AppInfo;
import com.google.gson.Gson;

import http.HttpCom;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.ex.DbException;
import org.xutils.ex.FileLockedException;
import org.xutils.http.RequestParams;
import org.xutils.http.app.HttpRetryHandler;
import org.xutils.http.request.UriRequest;
import org.xutils.x;

/**
 * 游戏下载管理：xUtils 断点下载到下载目录，状态存在数据库的 AppInfo 里。
 * btnStatus：0 未下载，1 等待，2 下载中，3 下载完成，4 下载出错，5 已安装，6 暂停
 */
public class DownloadManager {
    public static final int STATE_NONE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_DOWNLOADED = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_INSTALLED = 5;
    public static final int STATE_PAUSED = 6;

    private static DownloadManager instance;
    /**
     * Each list holds an observer at most once because of the contains check on add. The notify
     * methods iterate over copies.
     */
    private final List<DownloadObserver> observers = new ArrayList<>();
    private final List<DownloadnumObserver> numObservers = new ArrayList<>();
    //进行中（等待、下载中）的任务，按游戏 id
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    /**
     * Lets at most three downloads run together; further requests wait in the executor's queue.
     */
    private final PriorityExecutor executor = new PriorityExecutor(3, true);
    private final Gson gson = new Gson();
    //刚暂停的那次下载还没停下时，安装包的临时文件仍锁着：等它停下再接着下
    private final HttpRetryHandler retryHandler = new HttpRetryHandler() {
        @Override
        public boolean canRetry(UriRequest request, Throwable ex, int count) {
            // Retries only on a locked file while the count is at most 25, waiting 200 ms before
            // each retry, which is about five seconds in all. Every other error uses the default
            // retry rule.
            if (ex instanceof FileLockedException && count <= 25) {
                try {
                    Thread.sleep(200);
                    return true;
                } catch (InterruptedException e) {
                    // An interrupt during the wait stops retrying instead of looping.
                    return false;
                }
            }
            return super.canRetry(request, ex, count);
        }
    };

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    //正在下载或等待下载的游戏
    public static List<AppInfo> getDownloadingAppList() {
        // Returns the tasks' own AppInfo copies, so the callers see the fields that progress
        // updates write to.
        List<AppInfo> list = new ArrayList<>();
        for (Task task : getInstance().tasks.values()) {
            list.add(task.info);
        }
        return list;
    }

    public void addObserver(DownloadObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(DownloadObserver observer) {
        observers.remove(observer);
    }

    //注册时先告诉当前任务数
    public void addnumObserver(DownloadnumObserver observer) {
        if (!numObservers.contains(observer)) {
            numObservers.add(observer);
        }
        // A newly added observer is told the current count right away, even if it was already
        // registered.
        observer.onDownloadnumChanged(tasks.size());
    }

    public void deletenumObserver(DownloadnumObserver observer) {
        numObservers.remove(observer);
    }

    //游戏的安装包
    public File getApkFile(AppInfo app) {
        // The path depends only on the game id, so down, delete, install and isInstall all find
        // the same file.
        return new File(FileUtils.getDownloadDir(), "game_" + app.id + ".apk");
    }

    //开始或继续下载（app.url 为下载地址）
    public void down(AppInfo app) {
        // A game that is already waiting or downloading is ignored, so repeated taps never start a
        // second request.
        if (tasks.containsKey(app.id)) {
            return;
        }
        //任务用自己的一份，调用方列表里的游戏不跟着变（删除后按库里状态显示）
        app = gson.fromJson(gson.toJson(app), AppInfo.class);
        Task task = new Task(app);
        tasks.put(app.id, task);
        // The status is saved as waiting and observers are notified before the request is queued,
        // so the UI shows 1 until onStarted moves it to 2.
        setStatus(app, STATE_WAITING);
        notifyNum();
        RequestParams params = new RequestParams(HttpCom.server(app.url));
        params.setSaveFilePath(getApkFile(app).getAbsolutePath());
        // Auto-resume continues from the partial .tmp file left by an earlier pause. Turning
        // autoRename off keeps the fixed name that getApkFile returns.
        params.setAutoResume(true);
        params.setAutoRename(false);
        // cancelFast lets cancel stop the transfer promptly. A quick resume that then finds the
        // temp file still locked is covered by retryHandler.
        params.setCancelFast(true);
        params.setExecutor(executor);
        params.setHttpRetryHandler(retryHandler);
        // pause and delete use this Cancelable to stop the transfer.
        task.cancelable = x.http().get(params, task);
    }

    //暂停
    public void pause(AppInfo app) {
        // Removing the task first makes live() false, so callbacks that still arrive after cancel
        // are ignored. With no task, the caller's own object is marked paused instead.
        Task task = tasks.remove(app.id);
        if (task != null) {
            // The task's copy carries the current progress, so that copy is what gets saved as
            // paused.
            app = task.info;
            task.cancelable.cancel();
        }
        setStatus(app, STATE_PAUSED);
        notifyNum();
    }

    //删除任务、安装包和记录
    public void delete(AppInfo app) {
        Task task = tasks.remove(app.id);
        if (task != null) {
            task.cancelable.cancel();
        }
        File apk = getApkFile(app);
        // Both the finished file and the partial .tmp file are removed. Deleting a file that does
        // not exist just returns false.
        apk.delete();
        new File(apk.getPath() + ".tmp").delete();
        try {
            // The row is deleted rather than saved, so the reset values below reach observers only
            // and are not stored.
            DbUtils.getDB().deleteById(AppInfo.class, app.id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        app.btnStatus = STATE_NONE;
        app.progress = 0;
        notifyState(app);
        notifyNum();
    }

    //调起安装，安装包不在了就回到未下载
    public void install(AppInfo app) {
        File apk = getApkFile(app);
        // If the file is gone, the status falls back to 0 and no installer is launched.
        if (apk.exists()) {
            Utils.installApp(x.app(), apk);
        } else {
            setStatus(app, STATE_NONE);
        }
    }

    //打开已安装的游戏，找不到就刷新安装状态
    public void open(AppInfo app) {
        // Without a package name there is nothing to look up. A null launch intent, for a package
        // that is not installed or has no launcher activity, falls through to isInstall.
        Intent intent = app.packagename == null ? null
                : x.app().getPackageManager().getLaunchIntentForPackage(app.packagename);
        if (intent != null) {
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            x.app().startActivity(intent);
        } else {
            isInstall(app);
        }
    }

    //按包名检查是否已安装，并更新 3/5 状态
    public void isInstall(AppInfo app) {
        boolean installed = false;
        if (app.packagename != null) {
            try {
                x.app().getPackageManager().getPackageInfo(app.packagename, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                //未安装
            }
        }
        // Only the 3 and 5 statuses move here. Installed with status 3 becomes 5. Not installed
        // with status 5 becomes 3 if the APK still exists, otherwise 0. Any other status, such as
        // 2 or 6, is left alone.
        if (installed && app.btnStatus == STATE_DOWNLOADED) {
            setStatus(app, STATE_INSTALLED);
        } else if (!installed && app.btnStatus == STATE_INSTALLED) {
            setStatus(app, getApkFile(app).exists() ? STATE_DOWNLOADED : STATE_NONE);
        }
    }

    /**
     * A failed save is only logged, and observers are still notified, so the UI may show a status
     * the database lacks.
     */
    private void setStatus(AppInfo app, int status) {
        app.btnStatus = status;
        try {
            DbUtils.getDB().saveOrUpdate(app);
        } catch (DbException e) {
            Log.e("保存下载状态失败", e.toString());
        }
        notifyState(app);
    }

    private void notifyState(AppInfo app) {
        // The copy lets an observer add or remove observers during its callback without a
        // ConcurrentModificationException.
        for (DownloadObserver observer : new ArrayList<>(observers)) {
            observer.onDownloadStateChanged(this, app);
        }
    }

    private void notifyNum() {
        for (DownloadnumObserver observer : new ArrayList<>(numObservers)) {
            // tasks.size counts only waiting and downloading games. Finished, failed and paused
            // ones have been removed already.
            observer.onDownloadnumChanged(tasks.size());
        }
    }

    //一个下载任务，xUtils 在主线程回调
    private class Task implements Callback.ProgressCallback<File> {
        final AppInfo info;
        Callback.Cancelable cancelable;
        /**
         * The previous sample's time and byte count are used to compute speed between onLoading
         * calls. Both stay zero until the first sample.
         */
        private long lastTime;
        private long lastSize;

        Task(AppInfo info) {
            this.info = info;
        }

        //已暂停或删除的任务不再更新
        private boolean live() {
            // This is an identity check. A task removed by pause, delete, success or error is no
            // longer live, and so is one replaced by a later down for the same id.
            return tasks.get(info.id) == this;
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onStarted() {
            if (live()) {
                setStatus(info, STATE_DOWNLOADING);
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // Calls with isDownloading false are skipped, so only real transfer progress updates
            // the row.
            if (!live() || !isDownloading) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            // Speed is bytes since the last sample divided by the elapsed milliseconds, scaled to
            // KB per second with integer division. For example, 512000 bytes in 500 ms gives
            // 512000*1000/500/1024 = 1000kb/s. The first sample only sets the baseline.
            if (lastTime > 0 && now > lastTime) {
                info.spent = (current - lastSize) * 1000 / (now - lastTime) / 1024 + "kb/s";
            }
            lastTime = now;
            lastSize = current;
            info.progress = current;
            info.zsize = total;
            // Every progress sample is written to the database and sent to observers.
            setStatus(info, STATE_DOWNLOADING);
        }

        @Override
        public void onSuccess(File result) {
            if (live()) {
                tasks.remove(info.id);
                // The final size is read from the saved file, so progress equals zsize when the
                // download completes.
                info.zsize = result.length();
                info.progress = info.zsize;
                setStatus(info, STATE_DOWNLOADED);
                notifyNum();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // The error is logged even for a task that is no longer live.
            Log.e("下载出错", ex.toString());
            if (live()) {
                tasks.remove(info.id);
                setStatus(info, STATE_ERROR);
                notifyNum();
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
