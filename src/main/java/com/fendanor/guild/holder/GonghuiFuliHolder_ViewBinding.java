/*
 * Looks up the five required TextViews by id in the source and assigns them to a
 * GonghuiFuliHolder's fields. It keeps the holder so unbind can later null those same fields, and
 * one instance serves one bind and unbind pair.
 */
package com.fendanor.guild.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fendanor.guild.R;

public class GonghuiFuliHolder_ViewBinding<T extends GonghuiFuliHolder> implements Unbinder {
  protected T target;

  public GonghuiFuliHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, and the quoted
    // field name labels that failure.
    target.tvFuliName = finder.findRequiredViewAsType(source, R.id.tv_fuli_name, "field 'tvFuliName'", TextView.class);
    target.tvTongyi = finder.findRequiredViewAsType(source, R.id.tv_tongyi, "field 'tvTongyi'", TextView.class);
    target.tvDaichong = finder.findRequiredViewAsType(source, R.id.tv_daichong, "field 'tvDaichong'", TextView.class);
    target.tvShouchong = finder.findRequiredViewAsType(source, R.id.tv_shouchong, "field 'tvShouchong'", TextView.class);
    target.tvXuchong = finder.findRequiredViewAsType(source, R.id.tv_xuchong, "field 'tvXuchong'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFuliName = null;
    target.tvTongyi = null;
    target.tvDaichong = null;
    target.tvShouchong = null;
    target.tvXuchong = null;

    this.target = null;
  }
}
