/*
 * Connects ButterKnife's binding to GonghuiListHolder: bind builds a
 * GonghuiListHolder_ViewBinding, which fills the holder's views from the source, and returns it as
 * the Unbinder.
 */
package com.fendanor.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GonghuiListHolder_ViewBinder
    implements ViewBinder<GonghuiListHolder> {
  @Override
  public Unbinder bind(Finder finder, GonghuiListHolder target, Object source) {
    return new GonghuiListHolder_ViewBinding<>(target, finder, source);
  }
}
