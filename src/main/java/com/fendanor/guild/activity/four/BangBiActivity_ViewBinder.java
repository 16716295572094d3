/*
 * Butter Knife looks this factory up for BangBiActivity. bind only builds a
 * BangBiActivity_ViewBinding, which does all the view lookups and click wiring.
 */
package com.fendanor.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BangBiActivity_ViewBinder implements ViewBinder<BangBiActivity> {
  @Override public Unbinder bind(Finder finder, BangBiActivity target, Object source) {
    return new BangBiActivity_ViewBinding<>(target, finder, source);
  }
}
