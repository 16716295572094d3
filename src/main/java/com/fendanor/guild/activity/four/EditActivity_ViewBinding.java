/*
 * Butter Knife binding for EditActivity. The constructor looks up each required view by id and
 * assigns it to the activity field, and some field names differ from the ids: imgIcon from icon,
 * tvState from renzheng_state, renzheng from renzheng_lay. For eight clickable views it also
 * installs a DebouncingOnClickListener that forwards to target.onClick. unbind nulls every field,
 * detaches those eight listeners and clears target, so a second call throws.
 */
package com.fendanor.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fendanor.guild.R;

public class EditActivity_ViewBinding<T extends EditActivity> implements Unbinder {
  protected T target;

  /**
   * The eight view fields below hold the views that received click listeners, so unbind can detach
   * them after the target's fields are already null.
   */
  private View backView;

  private View touxiangView;

  private View xGNicknameView;

  private View xGPasswordView;

  private View tuichuView;

  private View xGShouhuoView;

  private View renzhengLayView;

  private View xingbieLayView;

  public EditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views are found with findRequiredView and then cast with castView, because the
    // untyped view is also needed for the listener. Either call throws if the id is missing or the
    // type is wrong.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Butter Knife's debouncing listener drops extra clicks that arrive in quick succession. All
    // eight clickable views forward to the single target.onClick, which has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.touxiang, "field 'touxiang' and method 'onClick'");
    target.touxiang = finder.castView(view, R.id.touxiang, "field 'touxiang'", RelativeLayout.class);
    touxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.XG_nickname, "field 'XGNickname' and method 'onClick'");
    target.XGNickname = finder.castView(view, R.id.XG_nickname, "field 'XGNickname'", RelativeLayout.class);
    xGNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.XG_password, "field 'XGPassword' and method 'onClick'");
    target.XGPassword = finder.castView(view, R.id.XG_password, "field 'XGPassword'", RelativeLayout.class);
    xGPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuichu, "field 'tuichu' and method 'onClick'");
    target.tuichu = finder.castView(view, R.id.tuichu, "field 'tuichu'", TextView.class);
    tuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id: R.id.icon goes into imgIcon.
    target.imgIcon = finder.findRequiredViewAsType(source, R.id.icon, "field 'imgIcon'", ImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.userid = finder.findRequiredViewAsType(source, R.id.userid, "field 'userid'", TextView.class);
    target.my = finder.findRequiredViewAsType(source, R.id.my, "field 'my'", LinearLayout.class);
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.share = finder.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.bb = finder.findRequiredViewAsType(source, R.id.bb, "field 'bb'", ImageView.class);
    target.xx = finder.findRequiredViewAsType(source, R.id.xx, "field 'xx'", ImageView.class);
    target.cc = finder.findRequiredViewAsType(source, R.id.cc, "field 'cc'", ImageView.class);
    view = finder.findRequiredView(source, R.id.XG_shouhuo, "field 'XGshouhuo' and method 'onClick'");
    target.XGshouhuo = finder.castView(view, R.id.XG_shouhuo, "field 'XGshouhuo'", RelativeLayout.class);
    xGShouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id R.id.renzheng_lay is stored in the field renzheng, and R.id.renzheng_state in tvState
    // just below.
    view = finder.findRequiredView(source, R.id.renzheng_lay, "field 'renzheng' and method 'onClick'");
    target.renzheng = finder.castView(view, R.id.renzheng_lay, "field 'renzheng'", RelativeLayout.class);
    renzhengLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvState = finder.findRequiredViewAsType(source, R.id.renzheng_state, "field 'tvState'", TextView.class);
    target.xingbie = finder.findRequiredViewAsType(source, R.id.xingbie, "field 'xingbie'", TextView.class);
    view = finder.findRequiredView(source, R.id.xingbie_lay, "field 'xingbieLay' and method 'onClick'");
    target.xingbieLay = finder.castView(view, R.id.xingbie_lay, "field 'xingbieLay'", RelativeLayout.class);
    xingbieLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields first and then the listeners. Any field added to the constructor needs a
   * matching line here.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.back = null;
    target.title = null;
    target.touxiang = null;
    target.XGNickname = null;
    target.XGPassword = null;
    target.tuichu = null;
    target.imgIcon = null;
    target.nickname = null;
    target.phone = null;
    target.userid = null;
    target.my = null;
    target.tou = null;
    target.share = null;
    target.bb = null;
    target.xx = null;
    target.cc = null;
    target.XGshouhuo = null;
    target.renzheng = null;
    target.tvState = null;
    target.xingbie = null;
    target.xingbieLay = null;

    // Removing the listeners stops a later click on a still-attached view from calling
    // target.onClick after unbind.
    backView.setOnClickListener(null);
    backView = null;
    touxiangView.setOnClickListener(null);
    touxiangView = null;
    xGNicknameView.setOnClickListener(null);
    xGNicknameView = null;
    xGPasswordView.setOnClickListener(null);
    xGPasswordView = null;
    tuichuView.setOnClickListener(null);
    tuichuView = null;
    xGShouhuoView.setOnClickListener(null);
    xGShouhuoView = null;
    renzhengLayView.setOnClickListener(null);
    renzhengLayView = null;
    xingbieLayView.setOnClickListener(null);
    xingbieLayView = null;

    this.target = null;
  }
}
