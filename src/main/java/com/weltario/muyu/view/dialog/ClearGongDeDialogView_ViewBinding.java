/*
 * Connects ClearGongDeDialogView to its layout. It assigns the input field, the count label and
 * the switch, then routes clicks on commit, cancel and clear-today through debouncing listeners to
 * target.onClick. unbind nulls the three fields and removes all three click listeners. The
 * one-argument constructor treats the popup itself as the view root.
 */
package com.weltario.muyu.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class ClearGongDeDialogView_ViewBinding implements Unbinder {
  private ClearGongDeDialogView target;

  private View view7f090620;

  private View view7f09061f;

  private View view7f090624;

  public ClearGongDeDialogView_ViewBinding(ClearGongDeDialogView target) {
    this(target, target);
  }

  public ClearGongDeDialogView_ViewBinding(ClearGongDeDialogView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has a
    // different type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.layout_clear_gongde_et_content, "field 'etContent'", EditText.class);
    target.tvTodayGongDe = Utils.findRequiredViewAsType(source, R.id.layout_clear_gongde_tvTodayGongDe, "field 'tvTodayGongDe'", TextView.class);
    target.switchAuto = Utils.findRequiredViewAsType(source, R.id.layout_clear_gongde_todayAutoClear, "field 'switchAuto'", Switch.class);
    // The view is kept in a field so unbind can detach the listener later; cancel and clear-today
    // below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.layout_clear_gongde_commit, "method 'onClick'");
    view7f090620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear_gongde_cancel, "method 'onClick'");
    view7f09061f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear_gongde_tvTodayClear, "method 'onClick'");
    view7f090624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClearGongDeDialogView target = this.target;
    // target is nulled just after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvTodayGongDe = null;
    target.switchAuto = null;

    // Listeners are removed from the same three click views that the constructor wired.
    view7f090620.setOnClickListener(null);
    view7f090620 = null;
    view7f09061f.setOnClickListener(null);
    view7f09061f = null;
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
  }
}
