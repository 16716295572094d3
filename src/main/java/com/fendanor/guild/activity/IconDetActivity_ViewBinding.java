/*
 * Butter Knife binding for IconDetActivity. It finds the required R.id.img_bigIcon ImageView on
 * construction and clears it in unbind.
 */
package com.fendanor.guild.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fendanor.guild.R;

public class IconDetActivity_ViewBinding<T extends IconDetActivity> implements Unbinder {
  protected T target;

  public IconDetActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or has another type, so the layout must
    // contain this id.
    target.imgBigIcon = finder.findRequiredViewAsType(source, R.id.img_bigIcon, "field 'imgBigIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target last means a second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBigIcon = null;

    this.target = null;
  }
}
