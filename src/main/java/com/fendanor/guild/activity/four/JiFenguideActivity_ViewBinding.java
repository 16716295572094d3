/*
 * Binds JiFenguideActivity's tou, guide and jifenPager fields to views in the source. Clicks on
 * back, huoqu and shiyong all go to one onClick(View), which switches on the view id. Each
 * clickable view is kept in its own field, so unbind() can remove every listener after clearing
 * the target's fields.
 */
package com.fendanor.guild.activity.four;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fendanor.guild.R;

public class JiFenguideActivity_ViewBinding<T extends JiFenguideActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewHuoqu;

  private View viewShiyong;

  public JiFenguideActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // back, huoqu and shiyong have no field on the target. They are only found to attach a
    // listener, and the clicked view p0 is passed on so that onClick can tell them apart.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.guide = finder.findRequiredViewAsType(source, R.id.guide, "field 'guide'", TextView.class);
    view = finder.findRequiredView(source, R.id.huoqu, "method 'onClick'");
    viewHuoqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shiyong, "method 'onClick'");
    viewShiyong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jifenPager = finder.findRequiredViewAsType(source, R.id.jifen_pager, "field 'jifenPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.guide = null;
    target.jifenPager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHuoqu.setOnClickListener(null);
    viewHuoqu = null;
    viewShiyong.setOnClickListener(null);
    viewShiyong = null;

    this.target = null;
  }
}
