/*
 * Butter Knife's Finder-based bind calls this factory to create the FriendListHolder_ViewBinding
 * for a FriendListHolder.
 */
package com.fendanor.guild.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendListHolder_ViewBinder implements ViewBinder<FriendListHolder> {
  @Override
  public Unbinder bind(Finder finder, FriendListHolder target, Object source) {
    return new FriendListHolder_ViewBinding<>(target, finder, source);
  }
}
