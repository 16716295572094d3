/*
 * Lets ButterKnife bind a JiFenguideActivity by building a JiFenguideActivity_ViewBinding for the
 * given target and source.
 */
package com.fendanor.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JiFenguideActivity_ViewBinder implements ViewBinder<JiFenguideActivity> {
  @Override public Unbinder bind(Finder finder, JiFenguideActivity target, Object source) {
    return new JiFenguideActivity_ViewBinding<>(target, finder, source);
  }
}
