/*
 * Builds a GiftActivity_ViewBinding for the target, which binds its views through the given Finder
 * and source.
 */
package com.fendanor.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftActivity_ViewBinder implements ViewBinder<GiftActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftActivity target, Object source) {
    return new GiftActivity_ViewBinding<>(target, finder, source);
  }
}
