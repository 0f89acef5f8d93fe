/*
 * Attaches HomeFragment's header and list views to its fields and wires three clickable views to
 * the fragment's single onViewClicked handler. The constructor finds each view under the root and
 * keeps the clickable ones in view7f08037a, view7f080235 and view7f080148. Unbind nulls the
 * fragment's fields and removes the listeners from those stored views, and it can run only once.
 */
package com.bellanix.agentliveapp.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.rllibrary.SwipeToLoadLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view7f08037a;

  private View view7f080235;

  private View view7f080148;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // tv_select_type is both a field and a click source, so it is found once as a plain View, cast
    // to TextView for the field, and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'onViewClicked'");
    target.tvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    view7f08037a = view;
    // The debouncing listener drops rapid repeated clicks and passes the clicked view on, so
    // onViewClicked can tell which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlNotifyMsg, "field 'rlNotifyMsg' and method 'onViewClicked'");
    target.rlNotifyMsg = Utils.castView(view, R.id.rlNotifyMsg, "field 'rlNotifyMsg'", RelativeLayout.class);
    view7f080235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopcartNum = Utils.findRequiredViewAsType(source, R.id.tv_shopcart_num, "field 'tvShopcartNum'", TextView.class);
    target.viewNewMsg = Utils.findRequiredViewAsType(source, R.id.viewNewMsg, "field 'viewNewMsg'", TextView.class);
    // The RecyclerView is looked up under the swipe_target id rather than an id named after
    // rvContent.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvContent'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // iv_share has no field on the fragment and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view7f080148 = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectType = null;
    target.tvTitle = null;
    target.rlNotifyMsg = null;
    target.tvShopcartNum = null;
    target.viewNewMsg = null;
    target.rvContent = null;
    target.swipeToLoadLayout = null;

    // The listeners capture the fragment, so removing them from the stored views stops those views
    // from keeping the fragment reachable.
    view7f08037a.setOnClickListener(null);
    view7f08037a = null;
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
  }
}
