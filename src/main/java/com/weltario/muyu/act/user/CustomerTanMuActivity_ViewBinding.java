/*
 * Looks up three views under a root view and stores them in the activity. It keeps the back and
 * add views privately so their listeners can be removed later. unbind nulls the activity's fields,
 * detaches both listeners, and throws once the bindings are already gone.
 */
package com.weltario.muyu.act.user;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

/**
 * Binds the switch, the text field and the list, and routes the back and add clicks to
 * onViewClicked.
 */
public class CustomerTanMuActivity_ViewBinding implements Unbinder {
  private CustomerTanMuActivity target;

  /**
   * Neither click view is a field of the activity, so these two references exist only so unbind
   * can remove their listeners.
   */
  private View view7f09006b;

  private View view7f09006c;

  public CustomerTanMuActivity_ViewBinding(CustomerTanMuActivity target) {
    // Views are looked up under the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerTanMuActivity_ViewBinding(final CustomerTanMuActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookups throw if the id is absent or the view is of another class, and the message
    // names the field.
    target.switchTanMu = Utils.findRequiredViewAsType(source, R.id.act_customer_tanmu_switch, "field 'switchTanMu'", Switch.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.act_customer_tanmu_etContent, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_customer_tanmu_rvList, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_customer_tanmu_ivBack, "method 'onViewClicked'");
    view7f09006b = view;
    // DebouncingOnClickListener drops a click that follows the previous one before the main thread
    // has moved on, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_customer_tanmu_tvAdd, "method 'onViewClicked'");
    view7f09006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerTanMuActivity target = this.target;
    // target is nulled on the next line, so a second unbind fails here instead of on an
    // already-cleared view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchTanMu = null;
    target.etContent = null;
    target.recyclerView = null;

    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
  }
}
