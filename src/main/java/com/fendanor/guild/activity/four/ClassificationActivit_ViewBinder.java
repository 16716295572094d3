/*
 * Butter Knife looks this factory up for ClassificationActivit. bind only builds the
 * ClassificationActivit_ViewBinding that does the real work.
 */
package com.fendanor.guild.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassificationActivit_ViewBinder implements ViewBinder<ClassificationActivit> {
  @Override public Unbinder bind(Finder finder, ClassificationActivit target, Object source) {
    return new ClassificationActivit_ViewBinding<>(target, finder, source);
  }
}
