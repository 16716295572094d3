/*
 * Returns a new GongHuiDetail_ViewBinding, whose constructor does all the view lookups and click
 * wiring for the target.
 */
package com.fendanor.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GongHuiDetail_ViewBinder implements ViewBinder<GongHuiDetail> {
  @Override
  public Unbinder bind(Finder finder, GongHuiDetail target, Object source) {
    return new GongHuiDetail_ViewBinding<>(target, finder, source);
  }
}
