/*
 * Binds the activity's views and click handlers. The constructor looks up each required view under
 * a root view, assigns the activity's fields, and routes the four clickable views to
 * target.onClick through debouncing listeners. unbind may run once afterwards: it clears the
 * fields and detaches the listeners, which is why the clickable views are kept in fields.
 */
package com.weltario.muyu.act.jishu;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class KuoRongActivity_ViewBinding implements Unbinder {
  private KuoRongActivity target;

  private View view7f0a00a9;

  private View view7f0a00a3;

  private View view7f0a00aa;

  private View view7f0a00bc;

  @UiThread
  public KuoRongActivity_ViewBinding(KuoRongActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KuoRongActivity_ViewBinding(final KuoRongActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewConfig = Utils.findRequiredViewAsType(source, R.id.act_kuo_rong_config, "field 'recyclerViewConfig'", RecyclerView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.act_kuo_rong_tvId, "field 'tvId'", TextView.class);
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.act_kuo_rong_tvTotalNumber, "field 'tvTotalNumber'", TextView.class);
    target.tvUseNumber = Utils.findRequiredViewAsType(source, R.id.act_kuo_rong_tvUseNumber, "field 'tvUseNumber'", TextView.class);
    // Each channel row is both a field and a click source, so one lookup serves for the field and
    // for the listener.
    view = Utils.findRequiredView(source, R.id.act_kuo_rong_action_llBao, "field 'llActionBao' and method 'onClick'");
    target.llActionBao = Utils.castView(view, R.id.act_kuo_rong_action_llBao, "field 'llActionBao'", LinearLayout.class);
    view7f0a00a9 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in rapid succession, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_kuo_rong_action_wx, "field 'llActionWx' and method 'onClick'");
    target.llActionWx = Utils.castView(view, R.id.act_kuo_rong_action_wx, "field 'llActionWx'", LinearLayout.class);
    view7f0a00aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.act_kuo_rong_cb_agree, "field 'checkBox'", CheckBox.class);
    // Back and agreement views are click sources only, so they are kept just for unbind.
    view = Utils.findRequiredView(source, R.id.act_kuo_rong_ivBack, "method 'onClick'");
    view7f0a00a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_kuo_rong_xy, "method 'onClick'");
    view7f0a00bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KuoRongActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewConfig = null;
    target.tvId = null;
    target.tvTotalNumber = null;
    target.tvUseNumber = null;
    target.llActionBao = null;
    target.llActionWx = null;
    target.checkBox = null;

    view7f0a00a9.setOnClickListener(null);
    view7f0a00a9 = null;
    view7f0a00aa.setOnClickListener(null);
    view7f0a00aa = null;
    view7f0a00a3.setOnClickListener(null);
    view7f0a00a3 = null;
    view7f0a00bc.setOnClickListener(null);
    view7f0a00bc = null;
  }
}
