/*
 * Fills AboutActivity's name and version text fields and routes clicks on the back button and the
 * agreement text to its onClick. onClick tells the two apart by view id. unbind clears the fields
 * and both listeners and throws if called a second time.
 */
package com.weltario.muyu.act.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Neither click view is a field of the activity, so these two references exist only so unbind
   * can remove their listeners.
   */
  private View viewIvBack;

  private View viewTvAgreement;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Views are looked up under the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookups throw if the id is absent or the view is of another class, and the message
    // names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_about_tvName, "field 'tvName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.act_about_tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_about_ivBack, "method 'onClick'");
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that follows the previous one before the main thread
    // has moved on, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_tvAgreement, "method 'onClick'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target is nulled on the next line, so it also serves as the flag that the bindings are still
    // live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvVersion = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
  }
}
