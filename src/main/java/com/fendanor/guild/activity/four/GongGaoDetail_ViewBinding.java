/*
 * Binds GongGaoDetail's header image, back button and MyWebView into the target's fields, and
 * sends back-button clicks through a debouncing listener to the target's onClick. unbind nulls the
 * three fields and detaches the listener, and it can run only once because a second call throws.
 */
package com.fendanor.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fendanor.Tools.MyWebView;
import com.fendanor.guild.R;

public class GongGaoDetail_ViewBinding<T extends GongGaoDetail> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the back button's click listener, which captures the target.
   */
  private View view2131559104;

  public GongGaoDetail_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // The view is looked up without a type first because the same view is both cast into btnBack
    // and given the listener.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
    view2131559104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = finder.findRequiredViewAsType(source, R.id.myWeb, "field 'webView'", MyWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.btnBack = null;
    target.webView = null;

    view2131559104.setOnClickListener(null);
    view2131559104 = null;

    this.target = null;
  }
}
