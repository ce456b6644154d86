/*
 * Binds the text field, clear icon and title of NewUpdateJiShuTypeActivity. Clicks on the clear
 * icon, back button and save text all go to one onViewClicked, which tells them apart by the view
 * it receives. unbind clears the three fields and the three listeners, and throws if called twice.
 */
package com.weltario.muyu.act.jishu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class NewUpdateJiShuTypeActivity_ViewBinding implements Unbinder {
  private NewUpdateJiShuTypeActivity target;

  /**
   * The three view fields in this group each hold one click target, only so unbind can remove its
   * listener.
   */
  private View view7f0a00c1;

  private View view7f0a00c2;

  private View view7f0a00c4;

  @UiThread
  public NewUpdateJiShuTypeActivity_ViewBinding(NewUpdateJiShuTypeActivity target) {
    // Views are looked up under the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUpdateJiShuTypeActivity_ViewBinding(final NewUpdateJiShuTypeActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookups throw if the id is absent or the view is of another class, and the message
    // names the field.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.act_new_update_jishu_type_et_content, "field 'etContent'", EditText.class);
    // The clear icon is fetched once and then cast, because it is both the ivClear field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.act_new_update_jishu_type_iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.act_new_update_jishu_type_iv_clear, "field 'ivClear'", ImageView.class);
    view7f0a00c2 = view;
    // DebouncingOnClickListener drops a click that follows the previous one before the main thread
    // has moved on, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_new_update_jishu_type_tvTitle, "field 'tvTitle'", TextView.class);
    // The back and save views are not fields of the activity, so the references kept here are the
    // only ones.
    view = Utils.findRequiredView(source, R.id.act_new_update_jishu_type_iv_back, "method 'onViewClicked'");
    view7f0a00c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_new_update_jishu_type_tvSave, "method 'onViewClicked'");
    view7f0a00c4 = view;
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
    NewUpdateJiShuTypeActivity target = this.target;
    // target is nulled on the next line, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivClear = null;
    target.tvTitle = null;

    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;
    view7f0a00c1.setOnClickListener(null);
    view7f0a00c1 = null;
    view7f0a00c4.setOnClickListener(null);
    view7f0a00c4 = null;
  }
}
