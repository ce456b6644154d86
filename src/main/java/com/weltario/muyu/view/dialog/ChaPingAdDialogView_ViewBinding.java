/*
 * Connects ChaPingAdDialogView to its inflated layout. The constructor finds the banner and the
 * close view in source, assigns the banner field, and routes close clicks through a debouncing
 * listener to target.onClick. unbind reverses both steps. The one-argument constructor uses the
 * popup itself as the view root.
 */
package com.weltario.muyu.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.weltario.muyu.R;

public class ChaPingAdDialogView_ViewBinding implements Unbinder {
  private ChaPingAdDialogView target;

  private View view7f09061e;

  public ChaPingAdDialogView_ViewBinding(ChaPingAdDialogView target) {
    this(target, target);
  }

  public ChaPingAdDialogView_ViewBinding(ChaPingAdDialogView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a Banner, and the message names the field.
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.layout_chaping_ad_dialog_ad_banner, "field 'adBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.layout_chaping_ad_dialog_iv_close, "method 'onClick'");
    // The close view is kept so unbind can remove its listener.
    view7f09061e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChaPingAdDialogView target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adBanner = null;

    view7f09061e.setOnClickListener(null);
    view7f09061e = null;
  }
}
