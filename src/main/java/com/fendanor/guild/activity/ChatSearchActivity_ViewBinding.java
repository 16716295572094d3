/*
 * Connects ChatSearchActivity's @BindView fields to the views found in the source and sends clicks
 * on eight of them to target.onClick. The constructor looks up each view by id and stores it on
 * the target. For clickable views it also keeps its own reference and attaches a debouncing
 * listener. unbind reverses all of this and may run only once: it nulls the target's fields,
 * detaches the listeners and drops the target, after which a second call throws.
 */
package com.fendanor.guild.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fendanor.guild.R;

public class ChatSearchActivity_ViewBinding<T extends ChatSearchActivity> implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and its first check uses that to
   * detect a repeated call.
   */
  protected T target;

  /**
   * Each View field keeps one clickable view so unbind can detach the listener attached in the
   * constructor.
   */
  private View view2131559104;

  private View view2131559143;

  private View view2131559146;

  private View view2131559150;

  private View view2131559151;

  private View view2131559152;

  private View view2131558649;

  private View view2131559154;

  public ChatSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view so the same object is stored on the target, kept here and
    // given its listener.
    View view;
    // findRequiredViewAsType finds and casts in one call; the quoted text names the field in the
    // error raised when the view is missing or of the wrong type.
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // Clickable views are found first with findRequiredView and cast afterwards, so the untyped
    // View can be kept for listener removal.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
    view2131559104 = view;
    // ButterKnife's DebouncingOnClickListener suppresses repeat clicks in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // Views without a click method get only the find-and-cast step and no listener.
    target.tvSearchFriend = finder.findRequiredViewAsType(source, R.id.tv_search_friend, "field 'tvSearchFriend'", TextView.class);
    target.imgSearchFriend = finder.findRequiredViewAsType(source, R.id.img_search_friend, "field 'imgSearchFriend'", ImageView.class);
    target.tvSearchGonghui = finder.findRequiredViewAsType(source, R.id.tv_search_gonghui, "field 'tvSearchGonghui'", TextView.class);
    target.imgSearchGonghui = finder.findRequiredViewAsType(source, R.id.img_search_gonghui, "field 'imgSearchGonghui'", ImageView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = finder.findRequiredView(source, R.id.brn_search_friend, "field 'brnSearchFriend' and method 'onClick'");
    target.brnSearchFriend = finder.castView(view, R.id.brn_search_friend, "field 'brnSearchFriend'", RelativeLayout.class);
    view2131559143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.brn_search_gonghui, "field 'brnSearchGonghui' and method 'onClick'");
    target.brnSearchGonghui = finder.castView(view, R.id.brn_search_gonghui, "field 'brnSearchGonghui'", RelativeLayout.class);
    view2131559146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_quxiao, "field 'btnQuxiao' and method 'onClick'");
    target.btnQuxiao = finder.castView(view, R.id.btn_quxiao, "field 'btnQuxiao'", TextView.class);
    view2131559150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_queding, "field 'btnQueding' and method 'onClick'");
    target.btnQueding = finder.castView(view, R.id.btn_queding, "field 'btnQueding'", TextView.class);
    view2131559151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgIcon = finder.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_tianjia, "field 'btnTianjia' and method 'onClick'");
    target.btnTianjia = finder.castView(view, R.id.btn_tianjia, "field 'btnTianjia'", TextView.class);
    view2131559152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYiTianjia = finder.findRequiredViewAsType(source, R.id.tv_yi_tianjia, "field 'tvYiTianjia'", TextView.class);
    // The result row itself is clickable, which is how a found friend opens its detail page.
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layoutItem' and method 'onClick'");
    target.layoutItem = finder.castView(view, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
    view2131558649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgGonghuiIcon = finder.findRequiredViewAsType(source, R.id.img_gonghui_icon, "field 'imgGonghuiIcon'", ImageView.class);
    target.tvGonghuiName = finder.findRequiredViewAsType(source, R.id.tv_gonghui_name, "field 'tvGonghuiName'", TextView.class);
    target.tvGonghuiId = finder.findRequiredViewAsType(source, R.id.tv_gonghui_id, "field 'tvGonghuiId'", TextView.class);
    target.tvYiJiaru = finder.findRequiredViewAsType(source, R.id.tv_yi_jiaru, "field 'tvYiJiaru'", TextView.class);
    // Same for the gonghui result row, whose click opens the information or detail page.
    view = finder.findRequiredView(source, R.id.layout_gonghui_item, "field 'layoutGonghuiItem' and method 'onClick'");
    target.layoutGonghuiItem = finder.castView(view, R.id.layout_gonghui_item, "field 'layoutGonghuiItem'", RelativeLayout.class);
    view2131559154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnChakan is bound without a listener; on the gonghui result only layout_gonghui_item reacts
    // to taps here.
    target.btnChakan = finder.findRequiredViewAsType(source, R.id.btn_chakan, "field 'btnChakan'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once this.target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity release its views.
    target.tou = null;
    target.btnBack = null;
    target.tvSearchFriend = null;
    target.imgSearchFriend = null;
    target.tvSearchGonghui = null;
    target.imgSearchGonghui = null;
    target.etSearch = null;
    target.brnSearchFriend = null;
    target.brnSearchGonghui = null;
    target.btnQuxiao = null;
    target.btnQueding = null;
    target.imgIcon = null;
    target.tvName = null;
    target.tvId = null;
    target.btnTianjia = null;
    target.tvYiTianjia = null;
    target.layoutItem = null;
    target.imgGonghuiIcon = null;
    target.tvGonghuiName = null;
    target.tvGonghuiId = null;
    target.tvYiJiaru = null;
    target.layoutGonghuiItem = null;
    target.btnChakan = null;

    // Each listener captures target, so it is detached before the reference is dropped; otherwise
    // the view would keep the activity reachable.
    view2131559104.setOnClickListener(null);
    view2131559104 = null;
    view2131559143.setOnClickListener(null);
    view2131559143 = null;
    view2131559146.setOnClickListener(null);
    view2131559146 = null;
    view2131559150.setOnClickListener(null);
    view2131559150 = null;
    view2131559151.setOnClickListener(null);
    view2131559151 = null;
    view2131559152.setOnClickListener(null);
    view2131559152 = null;
    view2131558649.setOnClickListener(null);
    view2131558649 = null;
    view2131559154.setOnClickListener(null);
    view2131559154 = null;

    // Cleared last, marking this binding as spent for the check above.
    this.target = null;
  }
}
