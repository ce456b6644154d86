/*
 * Fills eleven view fields of MuYuActivity from the layout under a given root. It keeps a private
 * reference to each clickable view so unbind can detach that view's listener later. The login text
 * view is the only view that is both a field and a click target; the other six click targets are
 * held only here. Every lookup is required, so a layout missing any of these ids fails when the
 * binding is built, not later on a null field.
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
 * Binds MuYuActivity's views from the layout and sends all seven click targets to its single
 * onViewClicked, which tells them apart by the view passed in. unbind undoes both and can run only
 * once.
 */
public class MuYuActivity_ViewBinding implements Unbinder
{
  /**
   * Needed by unbind to clear the activity's view fields, and null once unbind has run.
   */
  private MuYuActivity target;

  /**
   * The seven view fields in this group each hold one click target. Each is set once in the
   * constructor and nulled in unbind after its listener is removed.
   */
  private View view7f0900c1;

  private View view7f0900c2;

  private View view7f0900c3;

  private View view7f0900c4;

  private View view7f0900c5;

  private View view7f0900c6;

  private View view7f0900c7;

  public MuYuActivity_ViewBinding(MuYuActivity target)
  {
    // Views are looked up under the window's decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source and assigns the activity's fields. It then attaches a
   * listener to each click target that forwards the clicked view to onViewClicked.
   */
  public MuYuActivity_ViewBinding(final MuYuActivity target, View source)
  {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the message names the field.
    target.tvTotalGongDe = Utils.findRequiredViewAsType(source, R.id.act_muyu_tvTotalGongDe, "field 'tvTotalGongDe'", TextView.class);
    target.tvTodayGongDe = Utils.findRequiredViewAsType(source, R.id.act_muyu_tvTodayGongDe, "field 'tvTodayGongDe'", TextView.class);
    target.dmSurfaceView = Utils.findRequiredViewAsType(source, R.id.act_muyu_dmView, "field 'dmSurfaceView'", DMTextureView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_muyu_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleNumber = Utils.findRequiredViewAsType(source, R.id.act_muyu_tvTitleNumber, "field 'tvTitleNumber'", TextView.class);
    target.ivClick = Utils.findRequiredViewAsType(source, R.id.act_muyu_ivClick, "field 'ivClick'", ImageView.class);
    target.ivBang = Utils.findRequiredViewAsType(source, R.id.act_muyu_ivBang, "field 'ivBang'", ImageView.class);
    target.ivBangRight = Utils.findRequiredViewAsType(source, R.id.act_muyu_ivBangRight, "field 'ivBangRight'", ImageView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.act_muyu_ivTip, "field 'ivTip'", ImageView.class);
    target.tvGongDe = Utils.findRequiredViewAsType(source, R.id.act_muyu_tvGongDe, "field 'tvGongDe'", TextView.class);
    // The login view is fetched once and then cast, because it is both the tvTologin field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.act_muyu_tvToLogin, "field 'tvTologin' and method 'onViewClicked'");
    target.tvTologin = Utils.castView(view, R.id.act_muyu_tvToLogin, "field 'tvTologin'", TextView.class);
    view7f0900c1 = view;
    // DebouncingOnClickListener drops a click that follows the previous one before the main thread
    // has moved on, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    // The remaining click targets are not fields of the activity, so the reference kept here is
    // the only one.
    view = Utils.findRequiredView(source, R.id.act_muyu_llClick, "method 'onViewClicked'");
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_muyu_iv_back, "method 'onViewClicked'");
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_muyu_iv_music, "method 'onViewClicked'");
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_muyu_iv_setting, "method 'onViewClicked'");
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_muyu_tvTodayClear, "method 'onViewClicked'");
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_muyu_tvTotalClear, "method 'onViewClicked'");
    view7f0900c7 = view;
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
    MuYuActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so after unbind the activity holds no view
    // references from this binding.
    target.tvTotalGongDe = null;
    target.tvTodayGongDe = null;
    target.dmSurfaceView = null;
    target.tvTitle = null;
    target.tvTitleNumber = null;
    target.ivClick = null;
    target.ivBang = null;
    target.ivBangRight = null;
    target.ivTip = null;
    target.tvGongDe = null;
    target.tvTologin = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity.
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
  }
}
