/*
 * The constructor looks up BowlActivity's views by id under a source view and assigns nine of its
 * fields. It attaches a debouncing listener to seven views, and every listener forwards to
 * onViewClicked with the view that was clicked. tvTologin is both a field and a click target. The
 * seven clicked views are kept so that unbind can detach their listeners as well as clear the
 * fields.
 */
package com.weltario.muyu.act.gongde;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xujiaji.dmlib2.widget.DMTextureView;
import com.weltario.muyu.R;

/**
 * Binds BowlActivity's views from the layout and sends all seven click targets to its single
 * onViewClicked, which tells them apart by the view passed in. unbind undoes both and can run only
 * once.
 */
public class BowlActivity_ViewBinding implements Unbinder
{
  /**
   * Held until unbind. null marks the bindings as already cleared.
   */
  private BowlActivity target;

  /**
   * Each view field keeps one click target only so unbind can remove its listener.
   */
  private View view7f090091;

  private View view7f090092;

  private View view7f090093;

  private View view7f090094;

  private View view7f090095;

  private View view7f090096;

  private View view7f090097;

  /**
   * Used when the binding is created with the activity alone.
   */
  public BowlActivity_ViewBinding(BowlActivity target)
  {
    // Views are looked up under the window's decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every lookup searches, so it can be any view that contains the layout.
   */
  public BowlActivity_ViewBinding(final BowlActivity target, View source)
  {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.dmSurfaceView = Utils.findRequiredViewAsType(source, R.id.act_bowl_dmView, "field 'dmSurfaceView'", DMTextureView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_bowl_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTodayGongDe = Utils.findRequiredViewAsType(source, R.id.act_bowl_tvTodayGongDe, "field 'tvTodayGongDe'", TextView.class);
    target.tvTotalGongDe = Utils.findRequiredViewAsType(source, R.id.act_bowl_tvTotalGongDe, "field 'tvTotalGongDe'", TextView.class);
    target.ivClick = Utils.findRequiredViewAsType(source, R.id.act_bowl_ivClick, "field 'ivClick'", ImageView.class);
    target.tvGongDe = Utils.findRequiredViewAsType(source, R.id.act_bowl_tvGongDe, "field 'tvGongDe'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.act_bowl_ivTip, "field 'ivTip'", ImageView.class);
    // One lookup serves both the field and the click. castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.act_bowl_tvToLogin, "field 'tvTologin' and method 'onViewClicked'");
    target.tvTologin = Utils.castView(view, R.id.act_bowl_tvToLogin, "field 'tvTologin'", TextView.class);
    view7f090091 = view;
    // ButterKnife's debouncing listener ignores a click that comes before the re-enable it posts
    // after the previous click, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        // p0 is the clicked view, and onViewClicked tells the seven targets apart by it.
        target.onViewClicked(p0);
      }
    });
    target.tvTitleNumber = Utils.findRequiredViewAsType(source, R.id.act_bowl_tvTitleNumber, "field 'tvTitleNumber'", TextView.class);
    // The back view and the views below it have no field; they are looked up only to receive
    // clicks.
    view = Utils.findRequiredView(source, R.id.act_bowl_iv_back, "method 'onViewClicked'");
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bowl_iv_music, "method 'onViewClicked'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bowl_iv_setting, "method 'onViewClicked'");
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    // The click area around the wooden-fish image gets the same forwarding as every other target.
    view = Utils.findRequiredView(source, R.id.act_bowl_llClick, "method 'onViewClicked'");
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bowl_tvTodayClear, "method 'onViewClicked'");
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bowl_tvTotalClear, "method 'onViewClicked'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind()
  {
    BowlActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so a second call fails at the check above instead of
    // touching views again.
    this.target = null;

    // After unbind these fields are null, so any code still using them after the activity is
    // destroyed throws a NullPointerException.
    target.dmSurfaceView = null;
    target.tvTitle = null;
    target.tvTodayGongDe = null;
    target.tvTotalGongDe = null;
    target.ivClick = null;
    target.tvGongDe = null;
    target.ivTip = null;
    target.tvTologin = null;
    target.tvTitleNumber = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity.
    view7f090091.setOnClickListener(null);
    // Each view field is dropped once its listener is removed.
    view7f090091 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
  }
}
