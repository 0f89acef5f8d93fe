/*
 * Connects the activity's title texts, list and space-label fields, plus a back-button click, to
 * views found in its layout, and undoes that in unbind. The one-argument constructor searches the
 * window's decor view, and unbind may run only once, since a second call throws.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class DownLoadManagerActivity_ViewBinding implements Unbinder {
  private DownLoadManagerActivity target;

  private View view2131231437;

  @UiThread
  public DownLoadManagerActivity_ViewBinding(DownLoadManagerActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadManagerActivity_ViewBinding(final DownLoadManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleTvRight = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvAvailableSpace = Utils.findRequiredViewAsType(source, R.id.tv_available_space, "field 'tvAvailableSpace'", TextView.class);
    // The back button is kept in a field only so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    view2131231437 = view;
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
    DownLoadManagerActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.titleTvRight = null;
    target.rvContent = null;
    target.tvAvailableSpace = null;

    view2131231437.setOnClickListener(null);
    view2131231437 = null;
  }
}
