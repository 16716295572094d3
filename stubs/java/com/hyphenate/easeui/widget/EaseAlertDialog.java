package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 替身：EaseUI 的 EaseAlertDialog（标题、内容、确定/取消），界面用代码搭建。
 * Stand-in for EaseUI's EaseAlertDialog, built in code. Views: android.R.id.title, message,
 * button1 (确定), button2 (取消).
 */
public class EaseAlertDialog extends Dialog {
    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, int title, int msg, final Bundle bundle, final AlertDialogUser user, boolean showCancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView t = new TextView(context);
        t.setId(android.R.id.title);
        t.setText(title);
        root.addView(t);
        TextView m = new TextView(context);
        m.setId(android.R.id.message);
        m.setText(msg);
        root.addView(m);
        Button ok = new Button(context);
        ok.setId(android.R.id.button1);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            dismiss();
            // user must not be null here. EaseUI's dialog skips the callback when user is null.
            user.onResult(true, bundle);
        });
        root.addView(ok);
        if (showCancel) {
            Button cancel = new Button(context);
            cancel.setId(android.R.id.button2);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> {
                dismiss();
                user.onResult(false, bundle);
            });
            root.addView(cancel);
        }
        setContentView(root);
    }
}
