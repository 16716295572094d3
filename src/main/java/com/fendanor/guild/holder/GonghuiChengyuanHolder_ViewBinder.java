/*
 * Butter Knife's Finder-based bind calls this factory to create the
 * GonghuiChengyuanHolder_ViewBinding for a GonghuiChengyuanHolder.
 */
package com.fendanor.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GonghuiChengyuanHolder_ViewBinder implements ViewBinder<GonghuiChengyuanHolder> {
  @Override
  public Unbinder bind(Finder finder, GonghuiChengyuanHolder target, Object source) {
    return new GonghuiChengyuanHolder_ViewBinding<>(target, finder, source);
  }
}
