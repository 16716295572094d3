/*
 * Connects ButterKnife's binding to GonghuiFuliHolder: bind builds a
 * GonghuiFuliHolder_ViewBinding, which fills the holder's views from the source, and returns it as
 * the Unbinder.
 */
package com.fendanor.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GonghuiFuliHolder_ViewBinder
    implements ViewBinder<GonghuiFuliHolder> {
  @Override
  public Unbinder bind(Finder finder, GonghuiFuliHolder target, Object source) {
    return new GonghuiFuliHolder_ViewBinding<>(target, finder, source);
  }
}
