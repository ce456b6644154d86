/*
 * Connects NianZhuActivity's view fields to views found by id under a source view, and sends
 * clicks on seven views to the activity's one onViewClicked method. The constructor looks up each
 * required view, casts it to the field's type and stores it in the target. Each view that gets a
 * click listener is also kept in a field of this binder, so that unbind can remove that listener
 * later. unbind may run only once: it clears the target's view fields and every listener, and a
 * second call throws.
 */
package com.weltario.muyu.act.gongde;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.xujiaji.dmlib2.widget.DMTextureView;
import com.weltario.muyu.R;

public class NianZhuActivity_ViewBinding implements Unbinder
{
  /**
   * Holds the activity until unbind; a null here means the bindings are already cleared.
   */
  private NianZhuActivity target;

  /**
   * This field and the six like it hold a clicked view only so that unbind can detach its
   * listener.
   */
  private View view7f0900b3;

  private View view7f0900b1;

  private View view7f0900b4;

  private View view7f0900b2;

  private View view7f0900b9;

  private View view7f0900bb;

  private View view7f0900b8;

  public NianZhuActivity_ViewBinding(NianZhuActivity target)
  {
    // Searches from the window's decor view, so any id in the activity's content is found; the
    // layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public NianZhuActivity_ViewBinding(final NianZhuActivity target, View source)
  {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong class; the
    // quoted text only feeds that error message.
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.act_nianzhu_ivClick, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.tvGongDe = Utils.findRequiredViewAsType(source, R.id.act_nianzhu_tvGongDe, "field 'tvGongDe'", TextView.class);
    // tvToLogin is both a field and a click source, so it is found once, cast for the field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.act_nianzhu_tvToLogin, "field 'tvTologin' and method 'onViewClicked'");
    target.tvTologin = Utils.castView(view, R.id.act_nianzhu_tvToLogin, "field 'tvTologin'", TextView.class);
    view7f0900b8 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // it after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.tvTodayGongDe = Utils.findRequiredViewAsType(source, R.id.act_nianzhu_tvTodayGongDe, "field 'tvTodayGongDe'", TextView.class);
    target.tvTotalGongDe = Utils.findRequiredViewAsType(source, R.id.act_nianzhu_tvTotalGongDe, "field 'tvTotalGongDe'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.act_nianzhu_ivTip, "field 'ivTip'", ImageView.class);
    target.dmSurfaceView = Utils.findRequiredViewAsType(source, R.id.act_nianzhu_dmView, "field 'dmSurfaceView'", DMTextureView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_nianzhu_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleNumber = Utils.findRequiredViewAsType(source, R.id.act_nianzhu_tvTitleNumber, "field 'tvTitleNumber'", TextView.class);
    // The views from here on get only a listener and no target field; onViewClicked tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.act_nianzhu_iv_back, "method 'onViewClicked'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_nianzhu_llClick, "method 'onViewClicked'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_nianzhu_iv_music, "method 'onViewClicked'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_nianzhu_iv_setting, "method 'onViewClicked'");
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_nianzhu_tvTodayClear, "method 'onViewClicked'");
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_nianzhu_tvTotalClear, "method 'onViewClicked'");
    view7f0900bb = view;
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
    NianZhuActivity target = this.target;
    // The local copy and this check make a second unbind fail fast, because the first call sets
    // target to null right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once its views are gone.
    target.lottieAnimationView = null;
    target.tvGongDe = null;
    target.tvTologin = null;
    target.tvTodayGongDe = null;
    target.tvTotalGongDe = null;
    target.ivTip = null;
    target.dmSurfaceView = null;
    target.tvTitle = null;
    target.tvTitleNumber = null;

    // Removing each listener stops the views from holding anonymous listeners that reference the
    // old target.
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
  }
}
