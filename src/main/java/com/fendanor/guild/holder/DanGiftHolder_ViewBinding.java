/*
 * Connects a DanGiftHolder to the views of its inflated layout. The constructor looks up five
 * views in source by resource id and stores them in the holder's fields, then routes clicks on the
 * look view to the holder's onClick. unbind reverses this by nulling the fields and detaching the
 * listener, and it may run only once per binding.
 */
package com.fendanor.guild.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mc.developmentkit.views.FilletImageView;
import com.fendanor.guild.R;

public class DanGiftHolder_ViewBinding<T extends DanGiftHolder> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.look so that unbind can still detach the listener, which captures
   * target, after that field has been nulled.
   */
  private View lookView;

  public DanGiftHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.giftIcon = finder.findRequiredViewAsType(source, R.id.gift_icon, "field 'giftIcon'", FilletImageView.class);
    target.giftName = finder.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", TextView.class);
    view = finder.findRequiredView(source, R.id.look, "field 'look' and method 'onClick'");
    target.look = finder.castView(view, R.id.look, "field 'look'", TextView.class);
    lookView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the previous one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.shengyu = finder.findRequiredViewAsType(source, R.id.shengyu, "field 'shengyu'", TextView.class);
    target.giftContext = finder.findRequiredViewAsType(source, R.id.gift_context, "field 'giftContext'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.giftIcon = null;
    target.giftName = null;
    target.look = null;
    target.shengyu = null;
    target.giftContext = null;

    lookView.setOnClickListener(null);
    lookView = null;

    this.target = null;
  }
}
