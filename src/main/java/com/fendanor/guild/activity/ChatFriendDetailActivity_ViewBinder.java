/*
 * Creates the ChatFriendDetailActivity_ViewBinding that fills the activity's view fields and click
 * handlers, and returns it as the Unbinder.
 */
package com.fendanor.guild.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatFriendDetailActivity_ViewBinder implements ViewBinder<ChatFriendDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatFriendDetailActivity target, Object source) {
    return new ChatFriendDetailActivity_ViewBinding<>(target, finder, source);
  }
}
