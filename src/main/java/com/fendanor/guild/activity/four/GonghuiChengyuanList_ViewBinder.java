/*
 * Builds a GonghuiChengyuanList_ViewBinding for the target, finder and source, and returns it as
 * the Unbinder for those bindings.
 */
package com.fendanor.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GonghuiChengyuanList_ViewBinder implements ViewBinder<GonghuiChengyuanList> {
  @Override public Unbinder bind(Finder finder, GonghuiChengyuanList target, Object source) {
    return new GonghuiChengyuanList_ViewBinding<>(target, finder, source);
  }
}
