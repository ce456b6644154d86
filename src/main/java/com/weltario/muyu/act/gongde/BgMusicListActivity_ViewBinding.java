/*
 * Butter Knife binding for BgMusicListActivity: it fills the RecyclerView field and routes the
 * back icon's clicks to onViewClicked, then reverses both on unbind.
 */
package com.weltario.muyu.act.gongde;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class BgMusicListActivity_ViewBinding implements Unbinder {
  private BgMusicListActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view7f090069;

  public BgMusicListActivity_ViewBinding(BgMusicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BgMusicListActivity_ViewBinding(final BgMusicListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_gongde_music_list_rvList, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_gongde_music_list_ivBack, "method 'onViewClicked'");
    view7f090069 = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BgMusicListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener stops the view from keeping the activity reachable through its click
    // handler.
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
  }
}
