/*
 * Connects the settings dialog's views to its fields and its single onClick. The constructor finds
 * each required view by id inside the dialog and stores the time options and the auto switch into
 * the dialog's fields. It also gives seven views a debouncing listener that forwards to onClick.
 * Those seven views are kept here only so unbind can detach their listeners. unbind clears the
 * dialog's five view fields and the listeners, and it can run once.
 */
package com.weltario.muyu.view.dialog;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class XiangSettingControllerDialogView_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private XiangSettingControllerDialogView target;

  /**
   * Like the other six view fields below, held only so unbind can remove the listener set on this
   * view.
   */
  private View view7f090640;

  private View view7f090641;

  private View view7f090642;

  private View view7f090643;

  private View view7f090644;

  private View view7f090645;

  private View view7f090646;

  /**
   * Binds against the dialog's own view tree, so every id is looked up inside the dialog itself.
   */
  public XiangSettingControllerDialogView_ViewBinding(XiangSettingControllerDialogView target) {
    this(target, target);
  }

  /**
   * source is the root searched for every id; findRequiredView throws if an id is absent, and the
   * quoted text names the field or method that needed it.
   */
  public XiangSettingControllerDialogView_ViewBinding(final XiangSettingControllerDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_xiang_setting_finish, "method 'onClick'");
    view7f090640 = view;
    // DebouncingOnClickListener drops clicks while its shared flag is off, so a quick double tap
    // across any bound views reaches onClick once until the main looper re-arms the flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch gets no listener here, so only its field is set; the dialog has to read it or
    // listen to it itself.
    target.switchAuto = Utils.findRequiredViewAsType(source, R.id.dialog_xiang_setting_auto, "field 'switchAuto'", Switch.class);
    // Each time option is both stored as a TextView field and made clickable; castView throws if
    // the view found under the id is not a TextView.
    view = Utils.findRequiredView(source, R.id.dialog_xiang_setting_time1, "field 'tvTime1' and method 'onClick'");
    target.tvTime1 = Utils.castView(view, R.id.dialog_xiang_setting_time1, "field 'tvTime1'", TextView.class);
    view7f090641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_xiang_setting_time3, "field 'tvTime3' and method 'onClick'");
    target.tvTime3 = Utils.castView(view, R.id.dialog_xiang_setting_time3, "field 'tvTime3'", TextView.class);
    view7f090642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_xiang_setting_time5, "field 'tvTime5' and method 'onClick'");
    target.tvTime5 = Utils.castView(view, R.id.dialog_xiang_setting_time5, "field 'tvTime5'", TextView.class);
    view7f090643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_xiang_setting_time10, "field 'tvTime10' and method 'onClick'");
    target.tvTime10 = Utils.castView(view, R.id.dialog_xiang_setting_time10, "field 'tvTime10'", TextView.class);
    view7f090644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two custom rows get only a click handler and no field; onClick tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.dialog_xiang_setting_llCustomerTanZi, "method 'onClick'");
    view7f090645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_xiang_setting_llCustomerTanMu, "method 'onClick'");
    view7f090646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XiangSettingControllerDialogView target = this.target;
    // A second unbind fails loudly instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAuto = null;
    target.tvTime1 = null;
    target.tvTime3 = null;
    target.tvTime5 = null;
    target.tvTime10 = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the dialog.
    view7f090640.setOnClickListener(null);
    view7f090640 = null;
    view7f090641.setOnClickListener(null);
    view7f090641 = null;
    view7f090642.setOnClickListener(null);
    view7f090642 = null;
    view7f090643.setOnClickListener(null);
    view7f090643 = null;
    view7f090644.setOnClickListener(null);
    view7f090644 = null;
    view7f090645.setOnClickListener(null);
    view7f090645 = null;
    view7f090646.setOnClickListener(null);
    view7f090646 = null;
  }
}
