/*
 * A single shared instance that edits the back button and title of whichever activity was last
 * passed to setContext. setContext must be called first, or the other methods fail on a null
 * activity.
 */
package com.fendanor.guild.manager;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fendanor.guild.R;

/**
 * 标题栏：当前界面的返回键（R.id.back）和标题（R.id.title）
 */
public class TitleManger {
    private static TitleManger insetance;
    private Activity activity;

    public static synchronized TitleManger getInsetance() {
        if (insetance == null) {
            insetance = new TitleManger();
        }
        return insetance;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    //显示返回键，点击关闭当前界面
    public void setBack() {
        // Captures the current activity, so the click closes this activity even if setContext is
        // later given another one.
        final Activity a = activity;
        View back = a.findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.finish();
            }
        });
    }

    /**
     * The activity's layout must contain a TextView with id title; otherwise the cast or the call
     * fails.
     */
    public void setTitle(String title) {
        ((TextView) activity.findViewById(R.id.title)).setText(title);
    }
}
