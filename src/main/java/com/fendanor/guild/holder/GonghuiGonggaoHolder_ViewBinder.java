/*
 * Connects ButterKnife's binding to GonghuiGonggaoHolder: bind builds a
 * GonghuiGonggaoHolder_ViewBinding, which fills the holder's two TextViews from the source, and
 * returns it as the Unbinder.
 */
package com.fendanor.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GonghuiGonggaoHolder_ViewBinder
    implements ViewBinder<GonghuiGonggaoHolder> {
  @Override
  public Unbinder bind(Finder finder, GonghuiGonggaoHolder target, Object source) {
    return new GonghuiGonggaoHolder_ViewBinding<>(target, finder, source);
  }
}
