/*
 * Connects WebYXActivity's title and WebView fields to views in the layout and sends taps on the
 * back icon to onViewClicked through a debouncing listener. The constructor does every lookup at
 * once and throws if a required view is missing or has the wrong type. unbind may run only once;
 * it nulls the fields and removes the click listener.
 */
package com.weltario.muyu.act.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class WebYXActivity_ViewBinding implements Unbinder {
  private WebYXActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener.
   */
  private View view7f0a0151;

  @UiThread
  public WebYXActivity_ViewBinding(WebYXActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebYXActivity_ViewBinding(final WebYXActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_web_yx_tvTitle, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.act_web_yx_webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.act_web_yx_ivBack, "method 'onViewClicked'");
    view7f0a0151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebYXActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    view7f0a0151.setOnClickListener(null);
    view7f0a0151 = null;
  }
}
