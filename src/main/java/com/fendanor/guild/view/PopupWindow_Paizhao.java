/*
 * Bottom popup for changing the avatar. The camera and album rows both report to the one listener
 * the caller passes. That listener receives the clicked view and can tell the two apart by its id.
 * Cancel only dismisses the popup.
 */
package com.fendanor.guild.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fendanor.guild.R;

/**
 * 换头像：拍照、相册、取消
 */
public class PopupWindow_Paizhao extends PopupWindow {

    public PopupWindow_Paizhao(Activity activity, View.OnClickListener itemsOnClick) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_paizhao, null);
        view.findViewById(R.id.paizhao).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.xiangce).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives key input, including the back key.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
