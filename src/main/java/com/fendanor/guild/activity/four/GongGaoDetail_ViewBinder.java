/*
 * Creates the GongGaoDetail_ViewBinding for a target activity and returns it as the Unbinder that
 * later clears the bindings.
 */
package com.fendanor.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GongGaoDetail_ViewBinder implements ViewBinder<GongGaoDetail> {
  @Override
  public Unbinder bind(Finder finder, GongGaoDetail target, Object source) {
    return new GongGaoDetail_ViewBinding<>(target, finder, source);
  }
}
