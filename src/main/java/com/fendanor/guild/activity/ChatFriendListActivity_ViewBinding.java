/*
 * Connects the activity's annotated fields to views looked up in the layout, and routes clicks on
 * three of them to the activity's onClick. The constructor does every lookup at once and keeps the
 * clickable views. unbind later uses them to remove the listeners, clears every field on the
 * target and drops the target itself.
 */
package com.fendanor.guild.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fendanor.guild.R;
import com.fendanor.guild.view.MyListView;

public class ChatFriendListActivity_ViewBinding<T extends ChatFriendListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back button's click listener; the next two fields do the
   * same for the guild and friend headers.
   */
  private View view2131559104;

  private View view2131559132;

  private View view2131559137;

  public ChatFriendListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the id or the view has another type,
    // instead of leaving the field null. The string names the field in that error.
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // Views that also need a listener are found first and cast afterwards, so the uncast view can
    // be stored and given its listener.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
    view2131559104 = view;
    // The debouncing listener drops rapid repeat clicks before it forwards to target.onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgGonghuiYou = finder.findRequiredViewAsType(source, R.id.img_gonghui_you, "field 'imgGonghuiYou'", ImageView.class);
    target.imgGonghuiXia = finder.findRequiredViewAsType(source, R.id.img_gonghui_xia, "field 'imgGonghuiXia'", ImageView.class);
    target.tvGonghuiNum = finder.findRequiredViewAsType(source, R.id.tv_gonghui_num, "field 'tvGonghuiNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_gonghui_list, "field 'layoutGonghuiList' and method 'onClick'");
    target.layoutGonghuiList = finder.castView(view, R.id.layout_gonghui_list, "field 'layoutGonghuiList'", LinearLayout.class);
    view2131559132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listGonghui = finder.findRequiredViewAsType(source, R.id.list_gonghui, "field 'listGonghui'", MyListView.class);
    target.imgFriendYou = finder.findRequiredViewAsType(source, R.id.img_friend_you, "field 'imgFriendYou'", ImageView.class);
    target.imgFriendXia = finder.findRequiredViewAsType(source, R.id.img_friend_xia, "field 'imgFriendXia'", ImageView.class);
    target.tvFriendNum = finder.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_friend_list, "field 'layoutFriendList' and method 'onClick'");
    target.layoutFriendList = finder.castView(view, R.id.layout_friend_list, "field 'layoutFriendList'", LinearLayout.class);
    view2131559137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listFriend = finder.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", MyListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.btnBack = null;
    target.imgGonghuiYou = null;
    target.imgGonghuiXia = null;
    target.tvGonghuiNum = null;
    target.layoutGonghuiList = null;
    target.listGonghui = null;
    target.imgFriendYou = null;
    target.imgFriendXia = null;
    target.tvFriendNum = null;
    target.layoutFriendList = null;
    target.listFriend = null;

    // Removing the listeners stops these views from holding listener objects that refer back to
    // target.
    view2131559104.setOnClickListener(null);
    view2131559104 = null;
    view2131559132.setOnClickListener(null);
    view2131559132 = null;
    view2131559137.setOnClickListener(null);
    view2131559137 = null;

    // Nulling target last makes any later unbind fail the check above.
    this.target = null;
  }
}
