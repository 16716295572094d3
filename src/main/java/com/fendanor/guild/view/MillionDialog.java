/*
 * A titleless confirmation dialog. The cancel button always dismisses it, while OK does nothing
 * until setOkListener is called. Subclasses such as DuihuanDialog supply the text and the OK
 * action.
 */
package com.fendanor.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fendanor.guild.R;

/**
 * 确认对话框：标题、内容、确定、取消
 */
public class MillionDialog extends Dialog {

    private TextView title;
    private TextView content;
    private TextView ok;

    public MillionDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_million);
        title = (TextView) findViewById(R.id.title);
        // The content view has the id context, and setContext writes its text there.
        content = (TextView) findViewById(R.id.context);
        ok = (TextView) findViewById(R.id.ok);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A String argument selects this overload over Dialog.setTitle(CharSequence), so the text goes
     * into the layout's title view.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContext(String text) {
        content.setText(text);
    }

    //是否显示内容
    public void setBool(boolean show) {
        // GONE removes the content from the layout entirely, leaving only the title and buttons.
        content.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener replaces any earlier one and does not dismiss the dialog; it must call dismiss
     * itself when done.
     */
    public void setOkListener(View.OnClickListener listener) {
        ok.setOnClickListener(listener);
    }
}
