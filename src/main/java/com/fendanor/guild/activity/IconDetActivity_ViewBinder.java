/*
 * ButterKnife binder for IconDetActivity: bind returns an IconDetActivity_ViewBinding built from
 * the target, finder and source as the Unbinder.
 */
package com.fendanor.guild.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IconDetActivity_ViewBinder implements ViewBinder<IconDetActivity> {
  @Override
  public Unbinder bind(Finder finder, IconDetActivity target, Object source) {
    return new IconDetActivity_ViewBinding<>(target, finder, source);
  }
}
