/*
 * Connects OneDayTestResultActivity's nine view fields to its layout and sends clicks on the back
 * arrow, error and all views to onViewClicked. The constructor resolves every id under the given
 * root and keeps the three clickable views. unbind uses those three references to detach the
 * listeners and also nulls the nine fields. Build it on the UI thread once the layout is in place,
 * and unbind it only once.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.HalfCircleProgressView;

/**
 * target becomes null on unbind, which marks this binding as cleared.
 */
public class OneDayTestResultActivity_ViewBinding implements Unbinder {
  private OneDayTestResultActivity target;

  private View view2131231437;

  private View view2131230903;

  private View view2131230758;

  @UiThread
  public OneDayTestResultActivity_ViewBinding(OneDayTestResultActivity target) {
    // Searches from the decor view, so an id anywhere in the window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneDayTestResultActivity_ViewBinding(final OneDayTestResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws with the field name in
    // the message, so the layout must declare all nine views, including the
    // HalfCircleProgressView.
    target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", RelativeLayout.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.circleView, "field 'circleView'", HalfCircleProgressView.class);
    target.rightNum = Utils.findRequiredViewAsType(source, R.id.right_num, "field 'rightNum'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.averageTime = Utils.findRequiredViewAsType(source, R.id.average_time, "field 'averageTime'", TextView.class);
    target.optionContainer = Utils.findRequiredViewAsType(source, R.id.option_container, "field 'optionContainer'", LinearLayout.class);
    target.txtLevel = Utils.findRequiredViewAsType(source, R.id.txt_level, "field 'txtLevel'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // Click-only views are found with findRequiredView and kept only in this binding, not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    view2131231437 = view;
    // The debouncing listener lets one click through and drops repeats until it has been
    // dispatched, so a quick double tap on error or all runs setResult and finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.error, "method 'onViewClicked'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "method 'onViewClicked'");
    view2131230758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneDayTestResultActivity target = this.target;
    // Calling unbind twice throws rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRoot = null;
    target.circleView = null;
    target.rightNum = null;
    target.totalNum = null;
    target.time = null;
    target.averageTime = null;
    target.optionContainer = null;
    target.txtLevel = null;
    target.ratingBar = null;

    // Each listener captures target, so detaching them stops the views from holding on to the
    // finished activity.
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230758.setOnClickListener(null);
    view2131230758 = null;
  }
}
