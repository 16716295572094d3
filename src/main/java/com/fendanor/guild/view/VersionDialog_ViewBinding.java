/*
 * Wires a VersionDialog's views to its fields and click handler. The constructor looks up each
 * required view by id and casts it, then gives ok and cancel debounced listeners that both call
 * target.onClick. It keeps those two views so that unbind can detach their listeners. unbind
 * clears every bound field and works only once, because it nulls target and fails on a second
 * call.
 */
package com.fendanor.guild.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.fendanor.guild.R;

public class VersionDialog_ViewBinding<T extends VersionDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the ok view.
   */
  private View view2131559300;

  private View view2131558444;

  public VersionDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string goes into the error that findRequiredView raises when the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131559300 = view;
    // Both buttons share target.onClick, so the dialog tells them apart by the clicked view's id;
    // the debouncing wrapper drops clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131558444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spend = finder.findRequiredViewAsType(source, R.id.spend, "field 'spend'", TextView.class);
    target.size = finder.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.progressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RoundCornerProgressBar.class);
    target.downLayout = finder.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that is already cleared, so a second unbind stops here instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ok = null;
    target.cancel = null;
    target.spend = null;
    target.size = null;
    target.progressbar = null;
    target.downLayout = null;

    view2131559300.setOnClickListener(null);
    view2131559300 = null;
    view2131558444.setOnClickListener(null);
    view2131558444 = null;

    this.target = null;
  }
}
