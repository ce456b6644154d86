package com.weltario.muyu.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class JiShuNumberTipDialogView_ViewBinding implements Unbinder {
  private JiShuNumberTipDialogView target;

  private View view7f0906a0;

  private View view7f0906a1;

  public JiShuNumberTipDialogView_ViewBinding(JiShuNumberTipDialogView target) {
    this(target, target);
  }

  public JiShuNumberTipDialogView_ViewBinding(final JiShuNumberTipDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_jishu_number_tip_cancel, "method 'onClick'");
    view7f0906a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_jishu_number_tip_commit, "method 'onClick'");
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
    JiShuNumberTipDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0906a0.setOnClickListener(null);
    view7f0906a0 = null;
    view7f0906a1.setOnClickListener(null);
    view7f0906a1 = null;
  }
}
