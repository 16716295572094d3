/*
 * Finds the views of a LoginActivity in the source, casts them, and stores them in its 13
 * annotated fields. It wires the seven clickable views (back, hao_delete, pass_delete, xieyi,
 * te_login, zhuce, forget_password) to the shared onClick through debouncing listeners. unbind
 * nulls every field, detaches those seven listeners and clears the target; a second call throws
 * IllegalStateException.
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
import com.fendanor.guild.view.WaveView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these seven fields keeps one clickable view so that unbind can detach its listener.
   */
  private View view2131559098;

  private View view2131559287;

  private View view2131559289;

  private View view2131559291;

  private View view2131559292;

  private View view2131559293;

  private View view2131559294;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or the view is not a WaveView.
    target.wave = finder.findRequiredViewAsType(source, R.id.wave, "field 'wave'", WaveView.class);
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // Clickable views take two steps, find and then cast, because the raw View is also stored and
    // given the listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131559098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setting = finder.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.toubu = finder.findRequiredViewAsType(source, R.id.toubu, "field 'toubu'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.hao_delete, "field 'haoDelete' and method 'onClick'");
    target.haoDelete = finder.castView(view, R.id.hao_delete, "field 'haoDelete'", ImageView.class);
    view2131559287 = view;
    // All seven listeners forward to the same onClick, which branches on the view id; the
    // debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_delete, "field 'passDelete' and method 'onClick'");
    target.passDelete = finder.castView(view, R.id.pass_delete, "field 'passDelete'", ImageView.class);
    view2131559289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
    target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
    view2131559291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.te_login, "field 'teLogin' and method 'onClick'");
    target.teLogin = finder.castView(view, R.id.te_login, "field 'teLogin'", TextView.class);
    view2131559292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuce, "field 'zhuce' and method 'onClick'");
    target.zhuce = finder.castView(view, R.id.zhuce, "field 'zhuce'", TextView.class);
    view2131559293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    view2131559294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit texts get no listeners here; initdata attaches their text watchers.
    target.edHao = finder.findRequiredViewAsType(source, R.id.ed_hao, "field 'edHao'", EditText.class);
    target.edPass = finder.findRequiredViewAsType(source, R.id.ed_pass, "field 'edPass'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wave = null;
    target.tou = null;
    target.back = null;
    target.setting = null;
    target.toubu = null;
    target.haoDelete = null;
    target.passDelete = null;
    target.xieyi = null;
    target.teLogin = null;
    target.zhuce = null;
    target.forgetPassword = null;
    target.edHao = null;
    target.edPass = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    view2131559098.setOnClickListener(null);
    view2131559098 = null;
    view2131559287.setOnClickListener(null);
    view2131559287 = null;
    view2131559289.setOnClickListener(null);
    view2131559289 = null;
    view2131559291.setOnClickListener(null);
    view2131559291 = null;
    view2131559292.setOnClickListener(null);
    view2131559292 = null;
    view2131559293.setOnClickListener(null);
    view2131559293 = null;
    view2131559294.setOnClickListener(null);
    view2131559294 = null;

    this.target = null;
  }
}
