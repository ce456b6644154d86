/*
 * Connects each annotated field of BowlSettingDialogView to its view in the layout and sends
 * clicks on six views to the dialog's single onClick, which tells them apart by id. The
 * one-argument constructor searches the dialog itself as the view tree. Each lookup is required,
 * and the text passed with it names the field or method that the lookup failure message reports.
 * unbind nulls the fields, detaches the six click listeners and can run only once.
 */
package com.weltario.muyu.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class BowlSettingDialogView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private BowlSettingDialogView target;

  /**
   * Click views are kept so that unbind can detach their listeners, including those with no
   * matching field.
   */
  private View tvClickAwayView;
  private View tvClickNumberView;
  private View tvClickTimeView;
  private View finishView;
  private View customerTanZiView;
  private View customerTanMuView;

  public BowlSettingDialogView_ViewBinding(BowlSettingDialogView target) {
    this(target, target);
  }

  /**
   * source is the view tree searched for every id.
   */
  public BowlSettingDialogView_ViewBinding(BowlSettingDialogView target, View source) {
    this.target = target;

    View view;
    target.switchAuto = Utils.findRequiredViewAsType(source, R.id.dialog_bowl_setting_auto, "field 'switchAuto'", Switch.class);
    target.switchAudioTip = Utils.findRequiredViewAsType(source, R.id.dialog_bowl_setting_audioTip, "field 'switchAudioTip'", Switch.class);
    target.sbClickIntervalTime = Utils.findRequiredViewAsType(source, R.id.dialog_bowl_setting_llAutoClik_sbClickTime, "field 'sbClickIntervalTime'", SeekBar.class);
    target.tvClickIntervalTime = Utils.findRequiredViewAsType(source, R.id.dialog_bowl_setting_llAutoClik_tvClickTime, "field 'tvClickIntervalTime'", TextView.class);
    // tvClickAway is both a field and a click target, so it is found once as a View, cast for the
    // field, and kept as the raw view for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_bowl_setting_llAutoClik_tvAway, "field 'tvClickAway' and method 'onClick'");
    target.tvClickAway = Utils.castView(view, R.id.dialog_bowl_setting_llAutoClik_tvAway, "field 'tvClickAway'", TextView.class);
    tvClickAwayView = view;
    // The debouncing listener passes clicks on through doClick; all six listeners forward to the
    // same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_bowl_setting_llAutoClik_tvNumber, "field 'tvClickNumber' and method 'onClick'");
    target.tvClickNumber = Utils.castView(view, R.id.dialog_bowl_setting_llAutoClik_tvNumber, "field 'tvClickNumber'", TextView.class);
    tvClickNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_bowl_setting_llAutoClik_tvTime, "field 'tvClickTime' and method 'onClick'");
    target.tvClickTime = Utils.castView(view, R.id.dialog_bowl_setting_llAutoClik_tvTime, "field 'tvClickTime'", TextView.class);
    tvClickTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etClickNumber = Utils.findRequiredViewAsType(source, R.id.dialog_bowl_setting_llAutoClik_etNumber, "field 'etClickNumber'", EditText.class);
    target.etClickTime = Utils.findRequiredViewAsType(source, R.id.dialog_bowl_setting_llAutoClik_etTime, "field 'etClickTime'", EditText.class);
    target.recyclerViewConfig = Utils.findRequiredViewAsType(source, R.id.dialog_bowl_setting_rvPifu, "field 'recyclerViewConfig'", RecyclerView.class);
    target.recyclerViewConfigYinSe = Utils.findRequiredViewAsType(source, R.id.dialog_bowl_setting_rvYinSe, "field 'recyclerViewConfigYinSe'", RecyclerView.class);
    target.llAutoClik = Utils.findRequiredViewAsType(source, R.id.dialog_bowl_setting_llAutoClik, "field 'llAutoClik'", LinearLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.dialog_bowl_setting_fl_ad, "field 'flAd'", FrameLayout.class);
    // The finish button and the two customer rows get only a click listener, with no field on the
    // dialog.
    view = Utils.findRequiredView(source, R.id.dialog_bowl_setting_finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_bowl_setting_llCustomerTanZi, "method 'onClick'");
    customerTanZiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_bowl_setting_llCustomerTanMu, "method 'onClick'");
    customerTanMuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BowlSettingDialogView target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAuto = null;
    target.switchAudioTip = null;
    target.sbClickIntervalTime = null;
    target.tvClickIntervalTime = null;
    target.tvClickAway = null;
    target.tvClickNumber = null;
    target.tvClickTime = null;
    target.etClickNumber = null;
    target.etClickTime = null;
    target.recyclerViewConfig = null;
    target.recyclerViewConfigYinSe = null;
    target.llAutoClik = null;
    target.flAd = null;

    tvClickAwayView.setOnClickListener(null);
    tvClickAwayView = null;
    tvClickNumberView.setOnClickListener(null);
    tvClickNumberView = null;
    tvClickTimeView.setOnClickListener(null);
    tvClickTimeView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    customerTanZiView.setOnClickListener(null);
    customerTanZiView = null;
    customerTanMuView.setOnClickListener(null);
    customerTanMuView = null;
  }
}
