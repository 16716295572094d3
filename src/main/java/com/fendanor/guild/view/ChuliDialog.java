/*
 * A modal processing dialog with no title bar that shows dialog_chuli and does not close on
 * outside taps. It stays cancelable with back.
 */
package com.fendanor.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.fendanor.guild.R;

/**
 * 处理中
 */
public class ChuliDialog extends Dialog {

    public ChuliDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chuli);
        setCanceledOnTouchOutside(false);
    }
}
