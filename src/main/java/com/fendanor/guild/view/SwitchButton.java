/*
 * A Switch subclass that adds only the (Context, AttributeSet) constructor used when a layout is
 * inflated.
 */
package com.fendanor.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 设置页的开关，监听为 CompoundButton.OnCheckedChangeListener
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
