/*
 * Looks up two required TextViews in the source view and stores them on a BangBiHolder. unbind
 * nulls both fields and drops the target, so it may run only once: a second call finds target null
 * and throws.
 */
package com.fendanor.guild.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fendanor.guild.R;

public class BangBiHolder_ViewBinding<T extends BangBiHolder> implements Unbinder {
  protected T target;

  public BangBiHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.bangbiGame = finder.findRequiredViewAsType(source, R.id.bangbi_game, "field 'bangbiGame'", TextView.class);
    target.bangbiYue = finder.findRequiredViewAsType(source, R.id.bangbi_yue, "field 'bangbiYue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bangbiGame = null;
    target.bangbiYue = null;

    this.target = null;
  }
}
