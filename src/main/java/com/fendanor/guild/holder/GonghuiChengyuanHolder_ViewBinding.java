/*
 * Looks up the img_icon and tv_name views in source and stores them in a GonghuiChengyuanHolder's
 * fields. unbind nulls both fields and the target, so a second call throws.
 */
package com.fendanor.guild.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fendanor.guild.R;

public class GonghuiChengyuanHolder_ViewBinding<T extends GonghuiChengyuanHolder> implements Unbinder {
  protected T target;

  public GonghuiChengyuanHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both views are required, so a missing id or a view of the wrong type makes Butter Knife
    // throw.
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
