package com.weltario.muyu.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class TipsMemberDialogView_ViewBinding implements Unbinder {
  private TipsMemberDialogView target;

  private View view7f0906a0;

  private View view7f0906a1;

  public TipsMemberDialogView_ViewBinding(TipsMemberDialogView target) {
    this(target, target);
  }

  public TipsMemberDialogView_ViewBinding(final TipsMemberDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_tips_member_cancel, "method 'onClick'");
    view7f0906a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tips_member_commit, "method 'onClick'");
    view7f0906a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TipsMemberDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0906a0.setOnClickListener(null);
    view7f0906a0 = null;
    view7f0906a1.setOnClickListener(null);
    view7f0906a1 = null;
  }
}
