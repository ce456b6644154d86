/*
 * Binds GongDeRankingActivity's list view and routes the back button's click to its onClick.
 * unbind undoes both and throws if it is called a second time.
 */
package com.weltario.muyu.act.gongde;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class GongDeRankingActivity_ViewBinding implements Unbinder {
  private GongDeRankingActivity target;

  /**
   * Held only so unbind can remove the back button's listener. The back button is not a field of
   * the activity.
   */
  private View viewIvBack;

  @UiThread
  public GongDeRankingActivity_ViewBinding(GongDeRankingActivity target) {
    // Views are looked up under the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongDeRankingActivity_ViewBinding(final GongDeRankingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // message names the field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.act_gongde_ranking_rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_gongde_ranking_ivBack, "method 'onClick'");
    viewIvBack = view;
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
    GongDeRankingActivity target = this.target;
    // target is nulled right after this check, so it also serves as the flag that bindings are
    // still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
