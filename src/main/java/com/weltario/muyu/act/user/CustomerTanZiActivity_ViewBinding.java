/*
 * Connects CustomerTanZiActivity to its layout. It finds the text field and the back and save
 * views in a root view, and puts the field on the activity. Both clicks go to onViewClicked.
 * unbind undoes this and may run only once.
 */
package com.weltario.muyu.act.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

/**
 * Binds the text field and routes the back and save clicks to onViewClicked.
 */
public class CustomerTanZiActivity_ViewBinding implements Unbinder {
  private CustomerTanZiActivity target;

  private View view7f090071;

  private View view7f090072;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public CustomerTanZiActivity_ViewBinding(CustomerTanZiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerTanZiActivity_ViewBinding(final CustomerTanZiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once, with an error that names the field, if the id is
    // missing or the view has another type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.act_customer_tanzi_etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_customer_tanzi_ivBack, "method 'onViewClicked'");
    view7f090071 = view;
    // The debouncing listener drops a quick repeat tap instead of calling onViewClicked again
    // right away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_customer_tanzi_tvSave, "method 'onViewClicked'");
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerTanZiActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    // Removing the listeners drops their hold on the activity they captured.
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
  }
}
