/*
 * Fills the nine view fields of ChatFriendDetailActivity from a view source and forwards clicks on
 * back, img_icon, btn_toChat and btn_add to its onClick; unbind clears all of it.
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

public class ChatFriendDetailActivity_ViewBinding<T extends ChatFriendDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clickable views so unbind can remove their listeners:
   * view2131559098 is back, view2131558589 is img_icon, view2131559101 is btn_toChat and
   * view2131559102 is btn_add.
   */
  private View view2131559098;

  private View view2131558589;

  private View view2131559101;

  private View view2131559102;

  public ChatFriendDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of another type fails the bind, so the
    // layout must contain all nine.
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131559098 = view;
    // Each clickable view gets its own debouncing listener, which drops rapid repeat clicks and
    // passes the view to onClick so it can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon' and method 'onClick'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    view2131558589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNick = finder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_toChat, "field 'btnToChat' and method 'onClick'");
    target.btnToChat = finder.castView(view, R.id.btn_toChat, "field 'btnToChat'", LinearLayout.class);
    view2131559101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'", LinearLayout.class);
    view2131559102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnFriendHui is bound without a click handler; only friendHandler and addHandler change its
    // visibility.
    target.btnFriendHui = finder.findRequiredViewAsType(source, R.id.btn_friend_hui, "field 'btnFriendHui'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.tvTitle = null;
    target.back = null;
    target.imgIcon = null;
    target.tvNick = null;
    target.tvId = null;
    target.btnToChat = null;
    target.btnAdd = null;
    target.btnFriendHui = null;

    // Listeners are removed through the kept view references, which are still set after the
    // activity fields above are nulled.
    view2131559098.setOnClickListener(null);
    view2131559098 = null;
    view2131558589.setOnClickListener(null);
    view2131558589 = null;
    view2131559101.setOnClickListener(null);
    view2131559101 = null;
    view2131559102.setOnClickListener(null);
    view2131559102 = null;

    this.target = null;
  }
}
