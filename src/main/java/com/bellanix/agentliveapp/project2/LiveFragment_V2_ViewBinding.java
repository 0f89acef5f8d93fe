/*
 * Connects LiveFragment_V2's annotated fields to views found under a root view and sends taps on
 * the select-type label to onViewClicked; unbind reverses this and may run only once per instance.
 */
package com.bellanix.agentliveapp.project2;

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

public class LiveFragment_V2_ViewBinding implements Unbinder {
  private LiveFragment_V2 target;

  /**
   * Holds the clickable label so unbind can detach its listener after the fragment's field has
   * been nulled.
   */
  private View view7f08037a;

  @UiThread
  public LiveFragment_V2_ViewBinding(final LiveFragment_V2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source and castView throws if the view is
    // not a TextView, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'onViewClicked'");
    target.tvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    view7f08037a = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.rl_status_bar, "field 'rlStatusBar'", RelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvContent'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment_V2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectType = null;
    target.rlStatusBar = null;
    target.rvContent = null;
    target.swipeToLoadLayout = null;

    view7f08037a.setOnClickListener(null);
    view7f08037a = null;
  }
}
