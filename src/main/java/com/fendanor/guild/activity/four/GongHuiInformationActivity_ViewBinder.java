/*
 * Creates a GongHuiInformationActivity_ViewBinding for the given target, finder and source, and
 * returns it as the Unbinder that later clears those bindings.
 */
package com.fendanor.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GongHuiInformationActivity_ViewBinder implements ViewBinder<GongHuiInformationActivity> {
  @Override public Unbinder bind(Finder finder, GongHuiInformationActivity target, Object source) {
    return new GongHuiInformationActivity_ViewBinding<>(target, finder, source);
  }
}
