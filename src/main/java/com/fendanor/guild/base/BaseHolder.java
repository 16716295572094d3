/*
 * Base for list-row holders: the constructor builds the row view and tags it with the holder, so
 * an adapter can get the holder back from a recycled view. setData stores the item and passes it
 * on to refreshView.
 */
package com.fendanor.guild.base;

import android.app.Activity;
import android.view.View;

// 万能适配器的公用类
public abstract class BaseHolder<Data> {
    protected View contentView;
    protected Data data;

    /**
     * initView runs here, before any subclass field initializers. A subclass field it assigns must
     * have no initializer, or its value is overwritten afterwards.
     */
    public BaseHolder() {
        contentView = initView();
        contentView.setTag(this);
    }

    public void setData(Data data, int positin, Activity mActivity) {
        this.data = data;
        refreshView(data, positin, mActivity);
    }

    /**
     * 返回孩子视图
     *
     * @return
     */
    public View getContentView() {
        return contentView;
    }

    protected abstract View initView();

    // 为各个组件赋值
    protected abstract void refreshView(Data data, int positin, Activity mActivity);
}
