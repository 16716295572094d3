/*
 * Binds GiftActivity's views by resource id into the target's fields, and sends clicks on the back
 * and search views through debouncing listeners to the target's onClick. The constructor does
 * every lookup at once, so a missing or wrongly typed view fails while binding. unbind reverses
 * the work: it nulls the fields and detaches both listeners.
 */
package com.fendanor.guild.activity.four;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.liaoinstan.springview.widget.SpringView;
import com.fendanor.guild.R;

public class GiftActivity_ViewBinding<T extends GiftActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the back view's click listener; the next field holds the search
   * view in the same way.
   */
  private View view2131559098;

  private View view2131559376;

  public GiftActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou1 = finder.findRequiredViewAsType(source, R.id.tou1, "field 'tou1'", ImageView.class);
    // The view is first looked up without a type because the same view is needed twice: once for
    // the cast into the field and once to attach the click listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131559098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.share = finder.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    view = finder.findRequiredView(source, R.id.sreach, "field 'sreach' and method 'onClick'");
    target.sreach = finder.castView(view, R.id.sreach, "field 'sreach'", ImageView.class);
    view2131559376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gameName = finder.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", EditText.class);
    target.giftList = finder.findRequiredViewAsType(source, R.id.giftList, "field 'giftList'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou1 = null;
    target.back = null;
    target.title = null;
    target.share = null;
    target.sreach = null;
    target.gameName = null;
    target.giftList = null;
    target.springview = null;
    target.errorText = null;
    target.errorLayout = null;

    // Removing the listeners drops the anonymous listener classes, which capture the target, so
    // the views no longer reference it.
    view2131559098.setOnClickListener(null);
    view2131559098 = null;
    view2131559376.setOnClickListener(null);
    view2131559376 = null;

    this.target = null;
  }
}
