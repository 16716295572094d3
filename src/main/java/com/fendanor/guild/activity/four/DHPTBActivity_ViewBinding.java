/*
 * Fills DHPTBActivity's seven @BindView fields from the source. It sends clicks on both the back
 * and duihuan views to the same target.onClick(View), passing the clicked view, so that method
 * must tell the two apart by the view it receives. unbind nulls every field, detaches both
 * listeners and clears target, so a second unbind throws.
 */
package com.fendanor.guild.activity.four;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fendanor.guild.R;

public class DHPTBActivity_ViewBinding<T extends DHPTBActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131559098;

  /**
   * Keeps the duihuan view for the same reason.
   */
  private View view2131559173;

  public DHPTBActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131559098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, here the back view, passed on so the shared onClick can branch
        // on it.
        target.onClick(p0);
      }
    });
    target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.bili = finder.findRequiredViewAsType(source, R.id.bili, "field 'bili'", TextView.class);
    target.shuliang = finder.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", EditText.class);
    target.xhjifen = finder.findRequiredViewAsType(source, R.id.xhjifen, "field 'xhjifen'", TextView.class);
    // A required lookup throws when the id is absent; the description names both the field and the
    // click method for that error.
    view = finder.findRequiredView(source, R.id.duihuan, "field 'duihuan' and method 'onClick'");
    target.duihuan = finder.castView(view, R.id.duihuan, "field 'duihuan'", TextView.class);
    view2131559173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onClick gets the duihuan view here, so back and duihuan differ only by the view
        // passed in.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.jifen = null;
    target.bili = null;
    target.shuliang = null;
    target.xhjifen = null;
    target.duihuan = null;

    // Both kept views lose their listeners, so neither can call into the activity once the fields
    // are nulled.
    view2131559098.setOnClickListener(null);
    view2131559098 = null;
    view2131559173.setOnClickListener(null);
    view2131559173 = null;

    this.target = null;
  }
}
