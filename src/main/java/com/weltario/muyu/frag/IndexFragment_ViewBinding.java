/*
 * Attaches IndexFragment's view fields to the layout and sends every tappable view's clicks to the
 * single onViewClicked method. The constructor looks up each id and casts it to the field's type
 * where a field exists. It fails at once, with a message naming the field or method, if a view is
 * missing or has the wrong type. Each clickable view is kept in its own field so unbind can null
 * the fragment's fields and detach every listener. unbind throws if it is called twice.
 */
package com.weltario.muyu.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.lib.view.CircleImageView;
import com.weltario.muyu.R;

/**
 * Binds the index page's view fields and routes clicks on the avatar, name, total and every tile
 * or row to onViewClicked.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as spent.
   */
  private IndexFragment target;

  /**
   * These 19 fields hold only views that have a click handler; they are kept so unbind can remove
   * each listener.
   */
  private View ivHeadImgView;
  private View tvNameView;
  private View tvGongdeView;
  private View rlRangkingView;
  private View rlRewardView;
  private View ivFeedbackView;
  private View ivHaopingView;
  private View rlMuyuView;
  private View rlBowlView;
  private View rlXiangView;
  private View rlNianZhuView;
  private View jizhangView;
  private View songzhufuView;
  private View shixiangView;
  private View ivAboutView;
  private View toupiaoView;
  private View musicView;
  private View ivZfbredView;
  private View yundongView;

  /**
   * Must run on the UI thread because it reads and changes views. source must contain every id
   * looked up below, and the lookups search only within it.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target, so it is found once, then cast, and the same
    // view object is kept for unbind.
    view = Utils.findRequiredView(source, R.id.frag_index_iv_headImg, "field 'headImg' and method 'onViewClicked'");
    // castView throws if the view is not a CircleImageView, naming the field in the message.
    target.headImg = Utils.castView(view, R.id.frag_index_iv_headImg, "field 'headImg'", CircleImageView.class);
    ivHeadImgView = view;
    // DebouncingOnClickListener ignores taps that follow too closely on one it has just passed on,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets onViewClicked tell the sources apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.frag_index_tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_tvGongde, "field 'tvGongde' and method 'onViewClicked'");
    target.tvGongde = Utils.castView(view, R.id.frag_index_tvGongde, "field 'tvGongde'", TextView.class);
    tvGongdeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These nine-minus-three display views get fields but no click handler here, so no separate
    // view reference is kept for them.
    target.ivHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_index_iv_huangGuan, "field 'ivHuangGuan'", ImageView.class);
    target.llMinapp = Utils.findRequiredViewAsType(source, R.id.frag_index_minapp, "field 'llMinapp'", LinearLayout.class);
    // findRequiredViewAsType combines the lookup and the cast and throws if the id is absent or
    // the view has another type.
    target.tvMuYu = Utils.findRequiredViewAsType(source, R.id.frag_index_tv_muyuTitle, "field 'tvMuYu'", TextView.class);
    target.tvBowl = Utils.findRequiredViewAsType(source, R.id.frag_index_tv_bowlTitle, "field 'tvBowl'", TextView.class);
    target.tvNianZhu = Utils.findRequiredViewAsType(source, R.id.frag_index_tv_nianZhuTitle, "field 'tvNianZhu'", TextView.class);
    target.tvXiang = Utils.findRequiredViewAsType(source, R.id.frag_index_iv_xiangTitle, "field 'tvXiang'", TextView.class);
    // From here on, views with a handler but no fragment field are held only in this binding, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.frag_index_rl_rangking, "method 'onViewClicked'");
    rlRangkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_rl_reward, "method 'onViewClicked'");
    rlRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_iv_feedback, "method 'onViewClicked'");
    ivFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_iv_haoping, "method 'onViewClicked'");
    ivHaopingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_rl_muyu, "method 'onViewClicked'");
    rlMuyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_rl_bowl, "method 'onViewClicked'");
    rlBowlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_rl_xiang, "method 'onViewClicked'");
    rlXiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_rl_nianZhu, "method 'onViewClicked'");
    rlNianZhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_jizhang, "method 'onViewClicked'");
    jizhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_songzhufu, "method 'onViewClicked'");
    songzhufuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_shixiang, "method 'onViewClicked'");
    shixiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_iv_about, "method 'onViewClicked'");
    ivAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_toupiao, "method 'onViewClicked'");
    toupiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_music, "method 'onViewClicked'");
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_iv_zfbred, "method 'onViewClicked'");
    ivZfbredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_yundong, "method 'onViewClicked'");
    yundongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the fragment's fields first, then removes each listener, so the views stop referring to
   * the fragment through their click callbacks.
   */
  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A second call finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment must not use these nine fields after this; they read as null until a new
    // binding is made.
    target.headImg = null;
    target.tvName = null;
    target.tvGongde = null;
    target.ivHuangGuan = null;
    target.llMinapp = null;
    target.tvMuYu = null;
    target.tvBowl = null;
    target.tvNianZhu = null;
    target.tvXiang = null;

    // Each of the 19 listeners is removed before its reference is dropped, because each listener
    // holds the fragment.
    ivHeadImgView.setOnClickListener(null);
    ivHeadImgView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvGongdeView.setOnClickListener(null);
    tvGongdeView = null;
    rlRangkingView.setOnClickListener(null);
    rlRangkingView = null;
    rlRewardView.setOnClickListener(null);
    rlRewardView = null;
    ivFeedbackView.setOnClickListener(null);
    ivFeedbackView = null;
    ivHaopingView.setOnClickListener(null);
    ivHaopingView = null;
    rlMuyuView.setOnClickListener(null);
    rlMuyuView = null;
    rlBowlView.setOnClickListener(null);
    rlBowlView = null;
    rlXiangView.setOnClickListener(null);
    rlXiangView = null;
    rlNianZhuView.setOnClickListener(null);
    rlNianZhuView = null;
    jizhangView.setOnClickListener(null);
    jizhangView = null;
    songzhufuView.setOnClickListener(null);
    songzhufuView = null;
    shixiangView.setOnClickListener(null);
    shixiangView = null;
    ivAboutView.setOnClickListener(null);
    ivAboutView = null;
    toupiaoView.setOnClickListener(null);
    toupiaoView = null;
    musicView.setOnClickListener(null);
    musicView = null;
    ivZfbredView.setOnClickListener(null);
    ivZfbredView = null;
    yundongView.setOnClickListener(null);
    yundongView = null;
  }
}
