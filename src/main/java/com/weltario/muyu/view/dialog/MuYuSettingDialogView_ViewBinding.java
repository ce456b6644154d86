/*
 * Binds the widgets of a settings dialog layout to fields of MuYuSettingDialogView and sends taps
 * on six of its views to the target's onClick, then undoes both in unbind. The constructor finds
 * each view by resource id under a source view and casts it to the field's widget type. For each
 * clickable view it also keeps a private reference so the listener can be detached later. The
 * target and those six references are the state shared by the constructor and unbind, so unbind
 * works only after construction and only once.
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

/**
 * Implements Unbinder, so the holder keeps this object and calls unbind when the dialog's views
 * are no longer needed.
 */
public class MuYuSettingDialogView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MuYuSettingDialogView target;

  /**
   * Clickable views are kept here rather than read back from the target, because finish and the
   * two customer views have no target field at all.
   */
  private View tvClickAwayView;

  private View tvClickNumberView;

  private View tvClickTimeView;

  private View finishView;

  private View customerTanZiView;

  private View customerTanMuView;

  /**
   * Passes the target as its own lookup root, so the dialog's layout must already be inflated into
   * it when this runs.
   */
  public MuYuSettingDialogView_ViewBinding(MuYuSettingDialogView target) {
    this(target, target);
  }

  /**
   * The ids are looked up under source, which may be a different view than the target; the quoted
   * descriptions are only used in the error a failed lookup or cast reports.
   */
  public MuYuSettingDialogView_ViewBinding(final MuYuSettingDialogView target, View source) {
    this.target = target;

    View view;
    target.switchAuto = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_auto, "field 'switchAuto'", Switch.class);
    target.switchMuYuBang = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_muyuBangSatus, "field 'switchMuYuBang'", Switch.class);
    target.switchMuYuBangFangxiang = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_muyuBangFangxiang, "field 'switchMuYuBangFangxiang'", Switch.class);
    target.llMuyuBangFangxiang = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_ll_muyuBangFangxiang, "field 'llMuyuBangFangxiang'", LinearLayout.class);
    target.switchTipAudio = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_tipsAudio, "field 'switchTipAudio'", Switch.class);
    target.recyclerViewConfig = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_rvPifu, "field 'recyclerViewConfig'", RecyclerView.class);
    target.recyclerViewConfigYinSe = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_rvYinSe, "field 'recyclerViewConfigYinSe'", RecyclerView.class);
    target.sbClickIntervalTime = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_llAutoClik_sbClickTime, "field 'sbClickIntervalTime'", SeekBar.class);
    target.tvClickIntervalTime = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_llAutoClik_tvClickTime, "field 'tvClickIntervalTime'", TextView.class);
    // A single lookup serves both the field assignment and the click listener, and castView then
    // checks that the found view really is a TextView.
    view = Utils.findRequiredView(source, R.id.dialog_muyu_setting_llAutoClik_tvAway, "field 'tvClickAway' and method 'onClick'");
    target.tvClickAway = Utils.castView(view, R.id.dialog_muyu_setting_llAutoClik_tvAway, "field 'tvClickAway'", TextView.class);
    tvClickAwayView = view;
    // Every listener forwards the clicked view to the same onClick, so that method must tell the
    // six sources apart from the view it receives; the debouncing base class drops a repeat click
    // that arrives before the previous one was handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_muyu_setting_llAutoClik_tvNumber, "field 'tvClickNumber' and method 'onClick'");
    target.tvClickNumber = Utils.castView(view, R.id.dialog_muyu_setting_llAutoClik_tvNumber, "field 'tvClickNumber'", TextView.class);
    tvClickNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_muyu_setting_llAutoClik_tvTime, "field 'tvClickTime' and method 'onClick'");
    target.tvClickTime = Utils.castView(view, R.id.dialog_muyu_setting_llAutoClik_tvTime, "field 'tvClickTime'", TextView.class);
    tvClickTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etClickNumber = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_llAutoClik_etNumber, "field 'etClickNumber'", EditText.class);
    target.etClickTime = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_llAutoClik_etTime, "field 'etClickTime'", EditText.class);
    target.llAutoClik = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_llAutoClik, "field 'llAutoClik'", LinearLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_setting_fl_ad, "field 'flAd'", FrameLayout.class);
    // Only the listener is bound here, so finishView is the sole reference this binding holds to
    // that view.
    view = Utils.findRequiredView(source, R.id.dialog_muyu_setting_finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_muyu_setting_llCustomerTanZi, "method 'onClick'");
    customerTanZiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_muyu_setting_llCustomerTanMu, "method 'onClick'");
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
    MuYuSettingDialogView target = this.target;
    // Makes a second unbind call fail instead of calling setOnClickListener on the already-nulled
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's widget fields stops the dialog object from keeping its old view
    // hierarchy alive.
    target.switchAuto = null;
    target.switchMuYuBang = null;
    target.switchMuYuBangFangxiang = null;
    target.llMuyuBangFangxiang = null;
    target.switchTipAudio = null;
    target.recyclerViewConfig = null;
    target.recyclerViewConfigYinSe = null;
    target.sbClickIntervalTime = null;
    target.tvClickIntervalTime = null;
    target.tvClickAway = null;
    target.tvClickNumber = null;
    target.tvClickTime = null;
    target.etClickNumber = null;
    target.etClickTime = null;
    target.llAutoClik = null;
    target.flAd = null;

    // Each anonymous listener captures the target, so it must be removed from its view as well as
    // forgetting the view.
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
