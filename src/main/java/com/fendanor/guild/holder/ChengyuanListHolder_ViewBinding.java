/*
 * Looks up the avatar and name views by id and stores them in the holder; both lookups are
 * required, so a layout missing either id fails when the binding is built. unbind nulls both
 * fields and then its own target, so a second unbind throws IllegalStateException.
 */
package com.fendanor.guild.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fendanor.guild.R;

public class ChengyuanListHolder_ViewBinding<T extends ChengyuanListHolder> implements Unbinder {
  protected T target;

  public ChengyuanListHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgIcon = finder.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIcon = null;
    target.tvName = null;

    this.target = null;
  }
}
