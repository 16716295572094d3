/*
 * Gives ButterKnife the binder for DownloadActivity, building a DownloadActivity_ViewBinding over
 * the given target and view source.
 */
package com.fendanor.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadActivity_ViewBinder implements ViewBinder<DownloadActivity> {
  @Override public Unbinder bind(Finder finder, DownloadActivity target, Object source) {
    return new DownloadActivity_ViewBinding<>(target, finder, source);
  }
}
