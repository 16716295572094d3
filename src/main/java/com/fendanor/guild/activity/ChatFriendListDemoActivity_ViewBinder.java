package com.fendanor.guild.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatFriendListDemoActivity_ViewBinder implements ViewBinder<ChatFriendListDemoActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatFriendListDemoActivity target, Object source) {
    return new ChatFriendListDemoActivity_ViewBinding<>(target, finder, source);
  }
}
