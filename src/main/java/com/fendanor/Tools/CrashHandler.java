/*
 * Installs one process-wide handler for uncaught exceptions. It logs each crash with the thread
 * name, then passes it on to the default handler that was in place before init.
 */
package com.fendanor.Tools;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常捕获：记日志后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    /**
     * Handler found at the first init; if none was set it stays null and a crash is only logged.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        //重复 init 时不把自己当成原来的处理器
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "程序崩溃，线程：" + thread.getName(), ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
