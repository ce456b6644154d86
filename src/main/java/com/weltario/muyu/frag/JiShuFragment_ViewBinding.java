/*
 * Connects JiShuFragment's three view fields and its onViewClicked handler to views found under
 * the given root, and unbind reverses that.
 */
package com.weltario.muyu.frag;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.weltario.muyu.R;

public class JiShuFragment_ViewBinding implements Unbinder {
  private JiShuFragment target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View addView;
  private View kuoRongView;

  @UiThread
  public JiShuFragment_ViewBinding(JiShuFragment target, View source) {
    this.target = target;

    // Fails if the view is absent or of another type; the string names the field in that error.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_jishu_list_srl, "field 'mSrlView'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.frag_jishu_rv, "field 'rv'", SwipeRecyclerView.class);
    target.rvNo = Utils.findRequiredViewAsType(source, R.id.frag_jishu_rlNo, "field 'rvNo'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frag_jishu_add, "method 'onViewClicked'");
    addView = view;
    // Both clickable views route to the same onViewClicked, which tells them apart by view id; the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_jishu_tvKuoRong, "method 'onViewClicked'");
    kuoRongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JiShuFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlView = null;
    target.rv = null;
    target.rvNo = null;

    // Removing the listeners stops taps from reaching the fragment after unbinding.
    addView.setOnClickListener(null);
    addView = null;
    kuoRongView.setOnClickListener(null);
    kuoRongView = null;
  }
}
