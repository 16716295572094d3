/*
 * Builds a ChatFriendListActivity_ViewBinding for a ChatFriendListActivity target, returning the
 * same binding as ChatFriendListActivity_ViewBinder.
 */
package com.fendanor.guild.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatFriendListDemoActivity_ViewBinder implements ViewBinder<ChatFriendListActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatFriendListActivity target, Object source) {
    return new ChatFriendListActivity_ViewBinding<>(target, finder, source);
  }
}
