/*
 * Wires the popup's close button to its onClick through a debouncing listener, and removes that
 * listener on unbind. unbind can run once.
 */
package com.weltario.muyu.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class ZFBRedDialogView_ViewBinding implements Unbinder {
  private ZFBRedDialogView target;

  private View closeView;

  public ZFBRedDialogView_ViewBinding(ZFBRedDialogView target) {
    this(target, target);
  }

  /**
   * Throws if the layout lacks the close id, because the view is required.
   */
  public ZFBRedDialogView_ViewBinding(final ZFBRedDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_zfb_red_dialog_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZFBRedDialogView target = this.target;
    // A second call fails instead of touching the already cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops its reference to the popup.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
