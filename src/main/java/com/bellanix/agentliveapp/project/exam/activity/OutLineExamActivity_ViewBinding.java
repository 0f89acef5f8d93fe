/*
 * Connects OutLineExamActivity to its layout: the constructor looks up each required view by id
 * from the source view, stores it in the activity's fields and attaches debouncing click
 * listeners. unbind clears those fields and listeners again. Each listener forwards to one of the
 * activity's onViewClicked overloads.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class OutLineExamActivity_ViewBinding implements Unbinder {
  private OutLineExamActivity target;

  private View titleTvRightView;
  private View cbAllSelectView;
  private View tvDeleteView;
  private View titleIvLeftView;

  @UiThread
  public OutLineExamActivity_ViewBinding(OutLineExamActivity target) {
    // With no explicit source, views are looked up in the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutLineExamActivity_ViewBinding(final OutLineExamActivity target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    View view;
    // Each required lookup fails with the given description if the id is missing from the layout;
    // the view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    titleTvRightView = view;
    // The debouncing listener drops repeat clicks that arrive too close together, then hands the
    // view to onViewClicked(View), which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_all_select, "field 'cbAllSelect' and method 'onViewClicked'");
    target.cbAllSelect = Utils.castView(view, R.id.cb_all_select, "field 'cbAllSelect'", CheckBox.class);
    cbAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomOperation = Utils.findRequiredViewAsType(source, R.id.rl_bottom_operation, "field 'rlBottomOperation'", RelativeLayout.class);
    // The back icon gets a click listener but no field, and it calls the no-argument
    // onViewClicked, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    titleIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutLineExamActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.titleTxt = null;
    target.titleTvRight = null;
    target.rvContent = null;
    target.cbAllSelect = null;
    target.tvDelete = null;
    target.rlBottomOperation = null;

    // The listeners are removed as well, so the views no longer reference the activity.
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
    cbAllSelectView.setOnClickListener(null);
    cbAllSelectView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
  }
}
