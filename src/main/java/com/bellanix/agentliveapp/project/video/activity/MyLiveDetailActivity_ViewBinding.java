/*
 * Connects the live-detail screen's list and title root to its fields, and routes clicks on the
 * left title icon and the right title text to the activity's onViewClicked, which receives the
 * clicked view to tell them apart. The one-argument constructor binds against the window's decor
 * view, so the content view must already be set. unbind undoes every step and may run only once.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class MyLiveDetailActivity_ViewBinding implements Unbinder {
  private MyLiveDetailActivity target;

  private View view2131231437;

  private View view2131231442;

  @UiThread
  public MyLiveDetailActivity_ViewBinding(MyLiveDetailActivity target) {
    // Using the decor view lets the lookups cover the whole window, title bar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLiveDetailActivity_ViewBinding(final MyLiveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", RelativeLayout.class);
    // The clickable views are kept in fields only so that unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    view2131231437 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_right, "method 'onViewClicked'");
    view2131231442 = view;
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
    MyLiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.titleRoot = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131231442.setOnClickListener(null);
    view2131231442 = null;
  }
}
