/*
 * Connects ButterKnife's binding to GonghuiGameHolder: bind builds a
 * GonghuiGameHolder_ViewBinding, which fills the holder's views from the source, and returns it as
 * the Unbinder.
 */
package com.fendanor.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GonghuiGameHolder_ViewBinder
    implements ViewBinder<GonghuiGameHolder> {
  @Override
  public Unbinder bind(Finder finder, GonghuiGameHolder target, Object source) {
    return new GonghuiGameHolder_ViewBinding<>(target, finder, source);
  }
}
