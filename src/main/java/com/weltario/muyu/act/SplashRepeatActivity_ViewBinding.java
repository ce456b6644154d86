/*
 * Butter Knife binding for SplashRepeatActivity: it fills the ad container and the progress bar
 * fields from a root view and clears them again on unbind.
 */
package com.weltario.muyu.act;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class SplashRepeatActivity_ViewBinding implements Unbinder {
  private SplashRepeatActivity target;

  public SplashRepeatActivity_ViewBinding(SplashRepeatActivity target) {
    // Binds against the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SplashRepeatActivity_ViewBinding(SplashRepeatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type.
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.activity_two_splash_container_csj, "field 'mSplashContainer'", FrameLayout.class);
    target.pbStep = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_pb_step, "field 'pbStep'", ZzHorizontalProgressBar.class);
  }

  @Override
  public void unbind() {
    SplashRepeatActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
    target.pbStep = null;
  }
}
