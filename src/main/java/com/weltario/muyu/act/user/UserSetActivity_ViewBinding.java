/*
 * Binds UserSetActivity's avatar and name views and sends back and logout clicks to onClick. The
 * two clicked views are kept so unbind can detach them. unbind nulls ivHead and tvName, removes
 * both listeners and throws on a second call.
 */
package com.weltario.muyu.act.user;

import android.view.View;
import android.widget.TextView;
import com.weltario.lib.view.CircleImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class UserSetActivity_ViewBinding implements Unbinder {
  private UserSetActivity target;

  private View viewIvBack;

  private View viewTvLogout;

  @UiThread
  public UserSetActivity_ViewBinding(UserSetActivity target) {
    // Finds every view under the decor view, which holds the layout once the activity's content is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
    this.target = target;

    View view;
    // Looking up ivHead as CircleImageView fails at once if the layout's view has another type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.act_user_set_ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_user_set_tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_user_set_ivBack, "method 'onClick'");
    viewIvBack = view;
    // Debounced, so a rapid repeat tap is dropped instead of reaching onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_tvLogout, "method 'onClick'");
    viewTvLogout = view;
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
    UserSetActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;

    // Detaching the listeners drops their reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
