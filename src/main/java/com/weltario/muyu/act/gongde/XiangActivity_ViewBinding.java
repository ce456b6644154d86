/*
 * Fills eleven view fields of XiangActivity from the layout under a given root. It keeps a private
 * reference to each of the seven click targets so unbind can detach their listeners. The login
 * text and llClick are both fields and click targets; the back, music, setting and two clear views
 * are held only here. vRed is bound as a plain View with no type check. Every lookup is required,
 * so a missing id fails at construction.
 */
package com.weltario.muyu.act.gongde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xujiaji.dmlib2.widget.DMTextureView;
import com.weltario.muyu.R;

/**
 * Binds XiangActivity's views from the layout and sends all seven click targets to its single
 * onViewClicked, which tells them apart by the view passed in. unbind undoes both and can run only
 * once.
 */
public class XiangActivity_ViewBinding implements Unbinder
{
  /**
   * Needed by unbind to clear the activity's view fields, and null once unbind has run.
   */
  private XiangActivity target;

  /**
   * The seven view fields in this group each hold one click target. Each is set once in the
   * constructor and nulled in unbind after its listener is removed.
   */
  private View view7f090161;

  private View view7f090162;

  private View view7f090163;

  private View view7f090164;

  private View view7f090165;

  private View view7f090166;

  private View view7f090167;

  public XiangActivity_ViewBinding(XiangActivity target)
  {
    // Views are looked up under the window's decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source and assigns the activity's fields. It attaches a listener to
   * each click target that forwards the clicked view to onViewClicked.
   */
  public XiangActivity_ViewBinding(final XiangActivity target, View source)
  {
    this.target = target;

    View view;
    // The login view is fetched once and then cast, because it is both the tvTologin field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.act_xiang_tvToLogin, "field 'tvTologin' and method 'onViewClicked'");
    target.tvTologin = Utils.castView(view, R.id.act_xiang_tvToLogin, "field 'tvTologin'", TextView.class);
    view7f090161 = view;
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
    target.llShao = Utils.findRequiredViewAsType(source, R.id.act_xiang_shao, "field 'llShao'", LinearLayout.class);
    // findRequiredView checks only that the id exists; unlike the typed lookups, any view class is
    // accepted here.
    target.vRed = Utils.findRequiredView(source, R.id.act_xiang_vRed, "field 'vRed'");
    target.ivFire = Utils.findRequiredViewAsType(source, R.id.act_xiang_ivFire, "field 'ivFire'", ImageView.class);
    target.tvGongDe = Utils.findRequiredViewAsType(source, R.id.act_xiang_tvGongDe, "field 'tvGongDe'", TextView.class);
    target.ivYan = Utils.findRequiredViewAsType(source, R.id.act_xiang_ivYan, "field 'ivYan'", ImageView.class);
    target.tvTodayGongDe = Utils.findRequiredViewAsType(source, R.id.act_xiang_tvTodayGongDe, "field 'tvTodayGongDe'", TextView.class);
    target.tvTotalGongDe = Utils.findRequiredViewAsType(source, R.id.act_xiang_tvTotalGongDe, "field 'tvTotalGongDe'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.act_xiang_ivTip, "field 'ivTip'", ImageView.class);
    target.dmSurfaceView = Utils.findRequiredViewAsType(source, R.id.act_xiang_dmView, "field 'dmSurfaceView'", DMTextureView.class);
    // llClick follows the same pattern as the login view: one lookup serves both the field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.act_xiang_llClick, "field 'llClick' and method 'onViewClicked'");
    target.llClick = Utils.castView(view, R.id.act_xiang_llClick, "field 'llClick'", LinearLayout.class);
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    // The rest of the click targets are not fields of the activity, so the reference kept here is
    // the only one.
    view = Utils.findRequiredView(source, R.id.act_xiang_iv_back, "method 'onViewClicked'");
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_xiang_iv_music, "method 'onViewClicked'");
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_xiang_iv_setting, "method 'onViewClicked'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_xiang_tvTodayClear, "method 'onViewClicked'");
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_xiang_tvTotalClear, "method 'onViewClicked'");
    view7f090167 = view;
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
    XiangActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so after unbind the activity holds no view
    // references from this binding.
    target.tvTologin = null;
    target.llShao = null;
    target.vRed = null;
    target.ivFire = null;
    target.tvGongDe = null;
    target.ivYan = null;
    target.tvTodayGongDe = null;
    target.tvTotalGongDe = null;
    target.ivTip = null;
    target.dmSurfaceView = null;
    target.llClick = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity.
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
  }
}
