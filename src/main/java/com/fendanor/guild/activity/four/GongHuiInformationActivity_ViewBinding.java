/*
 * Connects GongHuiInformationActivity's annotated fields to views found in source. It also routes
 * clicks on the back button, member header and join button to the activity's onClick. The
 * constructor looks up each view by id, casts it to the field's type and stores it in the target;
 * the three clickable views are also kept in this object's own fields. unbind() reverses this: it
 * nulls the target's view fields, removes the three click listeners and drops the target, after
 * which a second call throws.
 */
package com.fendanor.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fendanor.guild.R;
import com.fendanor.guild.view.MyGridView;

public class GongHuiInformationActivity_ViewBinding<T extends GongHuiInformationActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind. A null value means the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Holds the back view only so unbind can detach its listener.
   */
  private View view2131559098;

  /**
   * Holds the layoutChengyuan view for the same reason.
   */
  private View view2131559250;

  /**
   * Holds the btnJiaru view for the same reason.
   */
  private View view2131559258;

  public GongHuiInformationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if source has no view with that id,
    // or if the view is not of the given type.
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Looked up as a plain View first, so the same object can be cast into the field and also
    // receive the click listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131559098 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // re-enabled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgBackground = finder.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.imgIcon = finder.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvGonghuiName = finder.findRequiredViewAsType(source, R.id.tv_gonghui_name, "field 'tvGonghuiName'", TextView.class);
    target.tvGonghuiId = finder.findRequiredViewAsType(source, R.id.tv_gonghui_id, "field 'tvGonghuiId'", TextView.class);
    target.tvGonghuiJieshao = finder.findRequiredViewAsType(source, R.id.tv_gonghui_jieshao, "field 'tvGonghuiJieshao'", TextView.class);
    target.tvChengyuanNum = finder.findRequiredViewAsType(source, R.id.tv_chengyuan_num, "field 'tvChengyuanNum'", TextView.class);
    target.img1 = finder.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.gridChengyuan = finder.findRequiredViewAsType(source, R.id.grid_chengyuan, "field 'gridChengyuan'", MyGridView.class);
    view = finder.findRequiredView(source, R.id.layout_chengyuan, "field 'layoutChengyuan' and method 'onClick'");
    target.layoutChengyuan = finder.castView(view, R.id.layout_chengyuan, "field 'layoutChengyuan'", RelativeLayout.class);
    view2131559250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The join button goes through the same debouncing, which keeps a rapid double tap from
    // sending two join requests.
    view = finder.findRequiredView(source, R.id.btn_jiaru, "field 'btnJiaru' and method 'onClick'");
    target.btnJiaru = finder.castView(view, R.id.btn_jiaru, "field 'btnJiaru'", TextView.class);
    view2131559258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since by then the fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.tvTitle = null;
    target.back = null;
    target.imgBackground = null;
    target.imgIcon = null;
    target.tvGonghuiName = null;
    target.tvGonghuiId = null;
    target.tvGonghuiJieshao = null;
    target.tvChengyuanNum = null;
    target.img1 = null;
    target.gridChengyuan = null;
    target.layoutChengyuan = null;
    target.btnJiaru = null;

    // Removing the listeners stops the views from calling back into a target whose bindings are
    // gone.
    view2131559098.setOnClickListener(null);
    view2131559098 = null;
    view2131559250.setOnClickListener(null);
    view2131559250 = null;
    view2131559258.setOnClickListener(null);
    view2131559258 = null;

    // Cleared last, so the check at the top fails on any later call.
    this.target = null;
  }
}
