/*
 * Creates the view binding for a ChengyuanListHolder from the finder and source and hands it back
 * as its Unbinder.
 */
package com.fendanor.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChengyuanListHolder_ViewBinder implements ViewBinder<ChengyuanListHolder> {
  @Override public Unbinder bind(Finder finder, ChengyuanListHolder target, Object source) {
    return new ChengyuanListHolder_ViewBinding<>(target, finder, source);
  }
}
