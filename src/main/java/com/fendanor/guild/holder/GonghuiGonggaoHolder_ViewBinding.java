/*
 * Assigns a GonghuiGonggaoHolder's number and title TextViews from the source by id, each one
 * required and type-checked, and keeps the holder so unbind can null both fields. A second unbind
 * throws IllegalStateException, because the first call cleared target.
 */
package com.fendanor.guild.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fendanor.guild.R;

public class GonghuiGonggaoHolder_ViewBinding<T extends GonghuiGonggaoHolder> implements Unbinder {
  protected T target;

  public GonghuiGonggaoHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvGonggaoNum = finder.findRequiredViewAsType(source, R.id.tv_gonggao_num, "field 'tvGonggaoNum'", TextView.class);
    target.tvGonggaoTitle = finder.findRequiredViewAsType(source, R.id.tv_gonggao_title, "field 'tvGonggaoTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGonggaoNum = null;
    target.tvGonggaoTitle = null;

    this.target = null;
  }
}
