/*
 * Binds LoginActivity's phone field and its send-code view, and routes clicks on the send-code
 * view to onClick. unbind nulls both fields, detaches the listener and throws if called again.
 */
package com.weltario.muyu.act.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0a0101;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.act_login_etPhone, "field 'etPhone'", EditText.class);
    // One lookup serves both the field and the click: the view is found once, then cast to
    // TextView for tvSendCode.
    view = Utils.findRequiredView(source, R.id.act_login_tvSendCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.act_login_tvSendCode, "field 'tvSendCode'", TextView.class);
    view7f0a0101 = view;
    // A rapid second tap is dropped by the debouncing listener instead of reaching onClick.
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
    LoginActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvSendCode = null;

    view7f0a0101.setOnClickListener(null);
    view7f0a0101 = null;
  }
}
