/*
 * A titleless dialog that shows a gift code with a prefix and closes from its OK button.
 */
package com.fendanor.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fendanor.guild.R;

/**
 * 领取成功，显示礼包码
 */
public class GiftDialog extends Dialog {

    private TextView code;

    public GiftDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gift);
        code = (TextView) findViewById(R.id.code);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    //礼包码
    public void setTitle(String title) {
        code.setText("礼包码：" + title);
    }
}
