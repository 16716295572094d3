/*
 * Fills the seven @BindView fields of BangBiActivity from the given source and sends clicks on the
 * back view to target.onClick. The constructor does all the binding at once. unbind nulls those
 * fields, detaches the click listener and clears target, so a second unbind throws.
 */
package com.fendanor.guild.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mc.developmentkit.views.SpringView;
import com.fendanor.guild.R;
import com.fendanor.guild.view.WaveView;

public class BangBiActivity_ViewBinding<T extends BangBiActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove the click listener set on it.
   */
  private View view2131559098;

  public BangBiActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.wave = finder.findRequiredViewAsType(source, R.id.wave, "field 'wave'", WaveView.class);
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // A required lookup throws when the id is absent; the description names both the field and the
    // click method for that error.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131559098 = view;
    // The debouncing listener drops a click that comes right after another one, so a fast double
    // tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.setting = finder.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.toubu = finder.findRequiredViewAsType(source, R.id.toubu, "field 'toubu'", RelativeLayout.class);
    target.bangbiListview = finder.findRequiredViewAsType(source, R.id.bangbi_listview, "field 'bangbiListview'", ListView.class);
    target.bangbiSpringview = finder.findRequiredViewAsType(source, R.id.bangbi_springview, "field 'bangbiSpringview'", SpringView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wave = null;
    target.tou = null;
    target.back = null;
    target.setting = null;
    target.toubu = null;
    target.bangbiListview = null;
    target.bangbiSpringview = null;

    view2131559098.setOnClickListener(null);
    view2131559098 = null;

    this.target = null;
  }
}
