package com.fendanor.guild.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind a ChatSearchActivity by returning a new ChatSearchActivity_ViewBinding
 * built from the given finder, target and source.
 */
public final class ChatSearchActivity_ViewBinder implements ViewBinder<ChatSearchActivity> {
  @Override public Unbinder bind(Finder finder, ChatSearchActivity target, Object source) {
    return new ChatSearchActivity_ViewBinding<>(target, finder, source);
  }
}
