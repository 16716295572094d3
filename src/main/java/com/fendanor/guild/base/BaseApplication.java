/*
 * Sets up process-wide services when the app starts and keeps a static handle on the Application
 * object so other code can reach a Context. onCreate initialises xUtils, then the Hyphenate chat
 * helper with a global connection listener, then the crash handler, JPush in debug mode and the
 * utility library. The listener logs each disconnect and toasts a label for certain codes. For one
 * code it also logs out of chat and opens MainActivity.
 */
package com.fendanor.guild.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.fendanor.Tools.CrashHandler;
import com.fendanor.guild.activity.MainActivity;
import com.fendanor.guild.huanxinUtils.HxEaseuiHelper;

import java.util.Iterator;
import java.util.List;

import org.xutils.x;

public class BaseApplication extends MultiDexApplication {
    public static BaseApplication application;
    private static BaseApplication instance;
    EMConnectionListener connectionListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static fields end up pointing at this same object. Each accessor returns null until
        // onCreate has reached this point.
        application = this;
        x.Ext.init(this);
        instance = this;
        // Chat setup registers the connection listener here, so disconnect events can arrive
        // before the crash handler and push setup below have run.
        initHuanXin();
        CrashHandler.getInstance().init(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Utils.init(this);
    }

    // 获取全局 context实例
    public static Context getApplication() {
        return application;
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    //初始化环信
    private void initHuanXin() {
        HxEaseuiHelper.getInstance().init(getApplicationContext());
        setGlobalListeners();
    }

    /*
     * 根据进程PID获取进程名称
     */
    private String getAppName(int pID) {
        // Walks the running-process list and returns the name of the first entry whose pid equals
        // pID, or null when no entry matches.
        String processName = null;
        ActivityManager activityManager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = activityManager
                .getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        this.getPackageManager();
        ActivityManager.RunningAppProcessInfo info = null;
        while (i.hasNext()) {
            info = i.next();
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    break;
                }
            } catch (Exception e) {
                continue;
            }
        }
        return processName;
    }

    protected void setGlobalListeners() {
        try {
            connectionListener = new EMConnectionListener() {
                @Override
                public void onConnected() {
                }

                @Override
                public void onDisconnected(int error) {
                    EMLog.d("global listener", "onDisconnect" + error);
                    // Only three codes get extra handling: 207 reports "account_removed", 206
                    // reports "conflict" and then logs out and reopens MainActivity, and 305
                    // reports "user_forbidden". Any other code is only written to the debug log
                    // above.
                    if (error == 207) {
                        onUserException("account_removed");
                    } else if (error == 206) {
                        onUserException("conflict");
                        EMClient.getInstance().logout(true);
                        toast("退出成功", Toast.LENGTH_SHORT);
                        Intent intent = new Intent(
                                BaseApplication.this
                                        .getApplicationContext(),
                                MainActivity.class);
                        // The intent is started from the Application context, which belongs to no
                        // activity task, so NEW_TASK is needed for startActivity to accept it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.this.startActivity(intent);
                    } else if (error == 305) {
                        onUserException("user_forbidden");
                    }
                }

            };
            // If building or registering the listener throws, the failure is only logged and the
            // app runs on without the listener.
            EMClient.getInstance().addConnectionListener(connectionListener);
        } catch (Exception e) {
            Log.e("初始化异常", e.toString());
        }
    }

    protected void onUserException(String exception) {
        EMLog.e("EMGcmListenerService", "onUserException: " + exception);
        toast(exception, Toast.LENGTH_LONG);

    }

    //连接监听在子线程回调，吐司放到主线程
    private void toast(final String text, final int duration) {
        // Posting to a Handler on the main looper makes the Toast run there, whatever thread
        // called toast.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, duration).show();
            }
        });
    }
}
