/*
 * A WebView subclass with only the XML-inflation constructor, so it can be declared in layouts.
 */
package com.fendanor.Tools;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 公告详情用的 WebView
 */
public class MyWebView extends WebView {
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
