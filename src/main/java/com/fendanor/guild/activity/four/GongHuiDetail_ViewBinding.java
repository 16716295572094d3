/*
 * Looks up each view of GongHuiDetail in the source through the Finder and assigns it to the
 * matching target field. Clicks on back, btn_tuichu and layout_chengyuan are routed to
 * target.onClick. The constructor does every lookup at once, and a lookup fails if its id is
 * absent or its view has the wrong type. unbind nulls the fields and detaches the three listeners,
 * and it can run only once.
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
import com.fendanor.guild.view.MyListView;

// Generated code from Butter Knife. Do not modify!
public class GongHuiDetail_ViewBinding<T extends GongHuiDetail> implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the sign that the bindings are already cleared.
   */
  protected T target;

  /**
   * These three views are kept so unbind can remove their click listeners; in constructor order
   * they hold back, btn_tuichu and layout_chengyuan.
   */
  private View view2131559098;

  private View view2131559257;

  private View view2131559250;

  public GongHuiDetail_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description becomes part of the error message if the id is missing or the view is
    // not an ImageView.
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is first found untyped so the same reference can be cast to the field type, stored
    // for unbind, and given the click listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131559098 = view;
    // DebouncingOnClickListener filters clicks that arrive in immediate succession before passing
    // them to doClick, which forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgBackground = finder.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.imgIcon = finder.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvGonghuiName = finder.findRequiredViewAsType(source, R.id.tv_gonghui_name, "field 'tvGonghuiName'", TextView.class);
    target.tvGonghuiId = finder.findRequiredViewAsType(source, R.id.tv_gonghui_id, "field 'tvGonghuiId'", TextView.class);
    target.tvGonghuiJieshao = finder.findRequiredViewAsType(source, R.id.tv_gonghui_jieshao, "field 'tvGonghuiJieshao'", TextView.class);
    target.tvChengyuanNum = finder.findRequiredViewAsType(source, R.id.tv_chengyuan_num, "field 'tvChengyuanNum'", TextView.class);
    target.gridChengyuan = finder.findRequiredViewAsType(source, R.id.grid_chengyuan, "field 'gridChengyuan'", MyGridView.class);
    target.tvGonggaoNum = finder.findRequiredViewAsType(source, R.id.tv_gonggao_num, "field 'tvGonggaoNum'", TextView.class);
    target.listGonggao = finder.findRequiredViewAsType(source, R.id.list_gonggao, "field 'listGonggao'", MyListView.class);
    target.gridGame = finder.findRequiredViewAsType(source, R.id.grid_game, "field 'gridGame'", MyGridView.class);
    target.listFuli = finder.findRequiredViewAsType(source, R.id.list_fuli, "field 'listFuli'", MyListView.class);
    // Same find, cast, store and listen sequence as for back, here for the quit button.
    view = finder.findRequiredView(source, R.id.btn_tuichu, "field 'btnTuichu' and method 'onClick'");
    target.btnTuichu = finder.castView(view, R.id.btn_tuichu, "field 'btnTuichu'", TextView.class);
    view2131559257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same sequence for the member header, which also leads to target.onClick.
    view = finder.findRequiredView(source, R.id.layout_chengyuan, "field 'layoutChengyuan' and method 'onClick'");
    target.layoutChengyuan = finder.castView(view, R.id.layout_chengyuan, "field 'layoutChengyuan'", RelativeLayout.class);
    view2131559250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind throw instead of silently doing nothing.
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
    target.gridChengyuan = null;
    target.tvGonggaoNum = null;
    target.listGonggao = null;
    target.gridGame = null;
    target.listFuli = null;
    target.btnTuichu = null;
    target.layoutChengyuan = null;

    // Removing the listeners stops these views from calling onClick on the activity once the
    // binding is cleared.
    view2131559098.setOnClickListener(null);
    view2131559098 = null;
    view2131559257.setOnClickListener(null);
    view2131559257 = null;
    view2131559250.setOnClickListener(null);
    view2131559250 = null;

    // The target is cleared last, after all fields and listeners, which marks this binding as
    // spent.
    this.target = null;
  }
}
