/*
 * Butter Knife's Finder-based bind calls this factory to create the GiftHolder_ViewBinding for a
 * GiftHolder.
 */
package com.fendanor.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftHolder_ViewBinder implements ViewBinder<GiftHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftHolder target, Object source) {
    return new GiftHolder_ViewBinding<>(target, finder, source);
  }
}
