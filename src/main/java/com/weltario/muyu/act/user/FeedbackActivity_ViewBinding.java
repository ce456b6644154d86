/*
 * Binds FeedbackActivity's content field and wires the back and submit views to its onClick. Each
 * clicked view is kept so unbind can detach it. Both constructors are marked for the UI thread.
 * unbind clears the activity's field, removes the listeners and refuses a second call.
 */
package com.weltario.muyu.act.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewIvBack;

  private View viewTvSubmit;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Finds views under the decor view, which holds the layout once the activity's content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, with a message naming the field or method.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.act_feedback_etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_feedback_ivBack, "method 'onClick'");
    viewIvBack = view;
    // Debounced, so a quick second tap does not reach onClick again right away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_feedback_tvSubmit, "method 'onClick'");
    viewTvSubmit = view;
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
    FeedbackActivity target = this.target;
    // target also acts as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
