/*
 * Connects CodeDialogView to its layout. It assigns the input field, the two button labels and the
 * content container, and routes cancel and commit clicks through debouncing listeners to
 * target.onClick. unbind nulls all four fields and removes both click listeners. With the
 * one-argument constructor, the popup is its own view root.
 */
package com.weltario.muyu.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class CodeDialogView_ViewBinding implements Unbinder {
  private CodeDialogView target;

  private View view7f090626;

  private View view7f090627;

  public CodeDialogView_ViewBinding(CodeDialogView target) {
    this(target, target);
  }

  public CodeDialogView_ViewBinding(CodeDialogView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.layout_tip_dialog_et_content, "field 'etContent'", EditText.class);
    // One lookup serves both the tvCancel field and the click handler. castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.layout_code_dialog_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_code_dialog_cancel, "field 'tvCancel'", TextView.class);
    // Kept so unbind can clear this view's listener; the commit view below is stored the same way.
    view7f090626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_code_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_code_dialog_commit, "field 'tvSubmit'", TextView.class);
    view7f090627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a field is assigned here; this container has no click wiring.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.layout_tip_dialog_ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CodeDialogView target = this.target;
    // target is cleared immediately after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.llContent = null;

    view7f090626.setOnClickListener(null);
    view7f090626 = null;
    view7f090627.setOnClickListener(null);
    view7f090627 = null;
  }
}
