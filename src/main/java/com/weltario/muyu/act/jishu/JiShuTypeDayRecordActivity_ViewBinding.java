/*
 * Fills the four view fields of JiShuTypeDayRecordActivity and wires the back button to
 * onViewClicked. unbind clears the fields and the listener and may run only once.
 */
package com.weltario.muyu.act.jishu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.muyu.R;

public class JiShuTypeDayRecordActivity_ViewBinding implements Unbinder {
  private JiShuTypeDayRecordActivity target;

  /**
   * Held only so unbind can remove the back button's listener, since the back button is not a
   * field of the activity.
   */
  private View view7f0a00d1;

  @UiThread
  public JiShuTypeDayRecordActivity_ViewBinding(JiShuTypeDayRecordActivity target) {
    // Views are looked up under the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiShuTypeDayRecordActivity_ViewBinding(final JiShuTypeDayRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is absent or has another class, and the message names the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_jishu_type_day_record_tvTitle, "field 'tvTitle'", TextView.class);
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.act_jishu_type_day_record_srl, "field 'mSrlView'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.act_jishu_type_day_record_rv, "field 'rv'", RecyclerView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.act_jishu_type_day_record_tvNo, "field 'tvNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_jishu_type_day_record_ivBack, "method 'onViewClicked'");
    view7f0a00d1 = view;
    // DebouncingOnClickListener drops a click that follows the previous one before the main thread
    // has moved on, so a fast double tap calls onViewClicked once.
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
    JiShuTypeDayRecordActivity target = this.target;
    // target is nulled on the next line, so a second unbind fails here rather than on the
    // already-nulled view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mSrlView = null;
    target.rv = null;
    target.tvNo = null;

    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
  }
}
