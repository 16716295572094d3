/*
 * Binds GonghuiChengyuanList's three view fields from source and sends debounced back-button
 * clicks to the activity's onClick. The back view is also kept here so that unbind() can detach
 * its listener. unbind() then nulls the fields and the target, and throws if it is called again.
 */
package com.fendanor.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fendanor.guild.R;

public class GonghuiChengyuanList_ViewBinding<T extends GonghuiChengyuanList> implements Unbinder {
  protected T target;

  /**
   * Holds the back view only so unbind can remove its click listener.
   */
  private View view2131559104;

  public GonghuiChengyuanList_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
    view2131559104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view gets no listener here; its item clicks are set in the activity's initView.
    target.listChengyuan = finder.findRequiredViewAsType(source, R.id.list_chengyuan, "field 'listChengyuan'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.btnBack = null;
    target.listChengyuan = null;

    view2131559104.setOnClickListener(null);
    view2131559104 = null;

    this.target = null;
  }
}
