// 替身：liaoinstan SpringView 下拉刷新/上拉加载容器。
// Stand-in for com.liaoinstan.springview.widget.SpringView (library not served).
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private OnFreshListener listener;
    private View content, header, footer;
    private float downY;
    private final int slop;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);//布局里唯一的内容控件
    }

    //只有 FOLLOW：头尾跟着内容走，本容器就是这样摆的
    public void setType(Type type) {
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    //外部（如启动器）拿到监听来触发刷新/加载
    public OnFreshListener getListener() {
        return listener;
    }

    public void setHeader(View header) {
        this.header = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooter(View footer) {
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    //刷新、加载结束，收起头尾
    public void onFinishFreshAndLoad() {
        if (header != null) header.setVisibility(GONE);
        if (footer != null) footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getAction() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Nothing moves during the drag: the header or footer shows, and the listener fires, only
        // on release past four touch slops at an edge, whereas SpringView moves the content with
        // the finger and shows the header while it is pulled.
        if (ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
            int p = pull(ev.getY() - downY);
            if (p > 0) {
                if (header != null) header.setVisibility(VISIBLE);
                listener.onRefresh();
            } else if (p < 0) {
                if (footer != null) footer.setVisibility(VISIBLE);
                listener.onLoadmore();
            }
        }
        return true;
    }

    //内容已到顶再下拉为 1，已到底再上拉为 -1，否则 0
    private int pull(float dy) {
        if (content == null || Math.abs(dy) < slop) return 0;
        if (dy > 0 && !content.canScrollVertically(-1)) return 1;
        if (dy < 0 && !content.canScrollVertically(1)) return -1;
        return 0;
    }
}
