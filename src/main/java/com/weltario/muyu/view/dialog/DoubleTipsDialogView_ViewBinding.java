/*
 * Connects DoubleTipsDialogView to its layout. It assigns the two button labels and the message
 * view, and routes cancel and confirm clicks through debouncing listeners to target.onClick.
 * unbind nulls the three fields and detaches both listeners. The one-argument constructor uses the
 * popup as its own view root.
 */
package com.weltario.muyu.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class DoubleTipsDialogView_ViewBinding implements Unbinder {
  private DoubleTipsDialogView target;

  private View view7f090628;

  private View view7f090629;

  public DoubleTipsDialogView_ViewBinding(DoubleTipsDialogView target) {
    this(target, target);
  }

  public DoubleTipsDialogView_ViewBinding(DoubleTipsDialogView target, View source) {
    this.target = target;

    View view;
    // A single required lookup provides both the tvCancel field and the click target. castView
    // fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.layout_double_tip_dialog_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_double_tip_dialog_cancel, "field 'tvCancel'", TextView.class);
    view7f090628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_double_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_double_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
    // The confirm view is stored so unbind can remove its listener, as with cancel above.
    view7f090629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message view only gets a field, since it has no click handler.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_double_tip_dialog_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DoubleTipsDialogView target = this.target;
    // Nulling target right after this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;

    // Removes the click listeners from the two stored views and drops the references.
    view7f090628.setOnClickListener(null);
    view7f090628 = null;
    view7f090629.setOnClickListener(null);
    view7f090629 = null;
  }
}
