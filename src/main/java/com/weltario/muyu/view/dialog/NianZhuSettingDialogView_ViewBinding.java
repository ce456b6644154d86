/*
 * Connects NianZhuSettingDialogView's fields and click handler to the views of its layout. The
 * constructor looks up each id under source, casts the view to the field's type and stores it. For
 * six clickable views it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener that passes the click to target.onClick. unbind reverses this: it
 * nulls the target's fields, removes those listeners and clears its own references, and it may run
 * only once.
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

public class NianZhuSettingDialogView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null target marks the bindings as already
   * released.
   */
  private NianZhuSettingDialogView target;

  /**
   * The six view fields keep the clickable views so that unbind can remove their listeners; each
   * is nulled afterwards.
   */
  private View view7f0901d9;

  private View view7f0901db;

  private View view7f0901dc;

  private View view7f0901d3;

  private View view7f0901de;

  private View view7f0901dd;

  /**
   * Uses the dialog itself as the root to search, so its layout must already be inflated when this
   * runs.
   */
  public NianZhuSettingDialogView_ViewBinding(NianZhuSettingDialogView target) {
    this(target, target);
  }

  /**
   * Each lookup passes a description naming the field or method, which goes into the error when
   * the id is absent or the view has another type.
   */
  public NianZhuSettingDialogView_ViewBinding(final NianZhuSettingDialogView target, View source) {
    this.target = target;

    View view;
    target.switchAuto = Utils.findRequiredViewAsType(source, R.id.dialog_nianzhu_setting_auto, "field 'switchAuto'", Switch.class);
    target.switchAudioTip = Utils.findRequiredViewAsType(source, R.id.dialog_nianzhu_setting_audioTip, "field 'switchAudioTip'", Switch.class);
    target.recyclerViewConfig = Utils.findRequiredViewAsType(source, R.id.dialog_nianzhu_setting_rvPifu, "field 'recyclerViewConfig'", RecyclerView.class);
    target.recyclerViewConfigYinSe = Utils.findRequiredViewAsType(source, R.id.dialog_nianzhu_setting_rvYinSe, "field 'recyclerViewConfigYinSe'", RecyclerView.class);
    target.sbClickIntervalTime = Utils.findRequiredViewAsType(source, R.id.dialog_nianzhu_setting_llAutoClik_sbClickTime, "field 'sbClickIntervalTime'", SeekBar.class);
    target.tvClickIntervalTime = Utils.findRequiredViewAsType(source, R.id.dialog_nianzhu_setting_llAutoClik_tvClickTime, "field 'tvClickIntervalTime'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_nianzhu_setting_llAutoClik_tvAway, "field 'tvClickAway' and method 'onClick'");
    target.tvClickAway = Utils.castView(view, R.id.dialog_nianzhu_setting_llAutoClik_tvAway, "field 'tvClickAway'", TextView.class);
    view7f0901d9 = view;
    // Every listener forwards the clicked view to the same onClick, which switches on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_nianzhu_setting_llAutoClik_tvNumber, "field 'tvClickNumber' and method 'onClick'");
    target.tvClickNumber = Utils.castView(view, R.id.dialog_nianzhu_setting_llAutoClik_tvNumber, "field 'tvClickNumber'", TextView.class);
    view7f0901db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_nianzhu_setting_llAutoClik_tvTime, "field 'tvClickTime' and method 'onClick'");
    target.tvClickTime = Utils.castView(view, R.id.dialog_nianzhu_setting_llAutoClik_tvTime, "field 'tvClickTime'", TextView.class);
    view7f0901dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etClickNumber = Utils.findRequiredViewAsType(source, R.id.dialog_nianzhu_setting_llAutoClik_etNumber, "field 'etClickNumber'", EditText.class);
    target.etClickTime = Utils.findRequiredViewAsType(source, R.id.dialog_nianzhu_setting_llAutoClik_etTime, "field 'etClickTime'", EditText.class);
    target.llAutoClik = Utils.findRequiredViewAsType(source, R.id.dialog_nianzhu_setting_llAutoClik, "field 'llAutoClik'", LinearLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.dialog_nianzhu_setting_fl_ad, "field 'flAd'", FrameLayout.class);
    // The finish button and the two Customer rows have no field in the target; they are bound only
    // for their clicks.
    view = Utils.findRequiredView(source, R.id.dialog_nianzhu_setting_finish, "method 'onClick'");
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_nianzhu_setting_llCustomerTanZi, "method 'onClick'");
    view7f0901de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_nianzhu_setting_llCustomerTanMu, "method 'onClick'");
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NianZhuSettingDialogView target = this.target;
    // A second call fails here, before the cleared view fields would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the dialog; the target must not touch them after
    // this.
    target.switchAuto = null;
    target.switchAudioTip = null;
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

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the dialog.
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
  }
}
