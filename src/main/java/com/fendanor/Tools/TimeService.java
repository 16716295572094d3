/*
 * Runs one shared countdown for the verification code on the main thread's Handler. StratTime
 * resets the count to 60 and fires tick at once. Each tick posts an EvenBean through EventBus and
 * schedules itself again one second later, until the count reaches 0 and a final finished event is
 * sent.
 */
package com.fendanor.Tools;

import android.os.Handler;
import android.os.Looper;

import com.fendanor.bean.EvenBean;

import de.greenrobot.event.EventBus;

/**
 * 验证码倒计时：60 秒，每秒用 EventBus 发一次 EvenBean（a=2 倒计时中，a=1 结束）
 */
public class TimeService {
    private static TimeService instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    //剩余秒数，未开始为 null
    public Time countdown;

    public static class Time {
        public int time;
    }

    public static synchronized TimeService getInstance() {
        if (instance == null) {
            instance = new TimeService();
        }
        return instance;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            EvenBean bean = new EvenBean();
            if (countdown.time > 0) {
                bean.state = 2;
                bean.time = countdown.time + "秒后重新获取";
                // Decremented after the text is built, so the first event shows 60 and 61 events
                // go out in all, the last being the finished one.
                countdown.time--;
                handler.postDelayed(this, 1000);
            } else {
                bean.state = 1;
                bean.time = "重新获取验证码";
            }
            EventBus.getDefault().post(bean);
        }
    };

    //开始（重新开始）倒计时
    public void StratTime() {
        // Drops a pending tick, so a restart does not leave two countdowns running.
        handler.removeCallbacks(tick);
        countdown = new Time();
        countdown.time = 60;
        tick.run();
    }
}
