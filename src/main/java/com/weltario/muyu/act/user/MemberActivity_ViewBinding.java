/*
 * Attaches MemberActivity's two lists and two channel rows from the layout. Clicks on both rows
 * and on the back view go to onClick. Each clicked view is kept in its own field so unbind can
 * remove its listener. unbind also nulls the four activity fields and throws when the bindings are
 * already cleared. The constructors are marked for the UI thread.
 */
package com.weltario.muyu.act.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.muyu.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  private View viewLlBao;

  private View viewWx;

  private View viewIvBack;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // The decor view is the root searched for every id, so the activity's content must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails at once, with the field name in the message.
    target.rvConfig = Utils.findRequiredViewAsType(source, R.id.act_member_rv_config, "field 'rvConfig'", RecyclerView.class);
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.act_member_rv_ranking, "field 'rvRanking'", RecyclerView.class);
    // The Alipay row is found once and used both for the llActionBao field and for its click.
    view = Utils.findRequiredView(source, R.id.act_member_action_llBao, "field 'llActionBao' and method 'onClick'");
    target.llActionBao = Utils.castView(view, R.id.act_member_action_llBao, "field 'llActionBao'", LinearLayout.class);
    viewLlBao = view;
    // Debounced: one tap reaches onClick, and a repeat right after it is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_member_action_wx, "field 'llActionWx' and method 'onClick'");
    target.llActionWx = Utils.castView(view, R.id.act_member_action_wx, "field 'llActionWx'", LinearLayout.class);
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_member_ivBack, "method 'onClick'");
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
    MemberActivity target = this.target;
    // A null target marks a finished unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConfig = null;
    target.rvRanking = null;
    target.llActionBao = null;
    target.llActionWx = null;

    // Listeners are removed as well as the fields nulled, since each listener holds the activity
    // it was created with.
    viewLlBao.setOnClickListener(null);
    viewLlBao = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
