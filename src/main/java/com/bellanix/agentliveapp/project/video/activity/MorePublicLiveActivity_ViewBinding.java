/*
 * Binds MorePublicLiveActivity's title text, left title text and list to views in its layout, and
 * routes taps on the back icon to onViewClicked; unbind reverses all of this. The one-argument
 * constructor binds against the window's decor view, so it must run after the content view is set.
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

public class MorePublicLiveActivity_ViewBinding implements Unbinder {
  private MorePublicLiveActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View titleIvLeftView;

  @UiThread
  public MorePublicLiveActivity_ViewBinding(MorePublicLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MorePublicLiveActivity_ViewBinding(final MorePublicLiveActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleTvLeft = Utils.findRequiredViewAsType(source, R.id.title_tv_left, "field 'titleTvLeft'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    titleIvLeftView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap calls
    // finish only once.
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
    MorePublicLiveActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.titleTvLeft = null;
    target.rvContent = null;

    // Removing the listener stops the icon from reaching the activity after unbinding.
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
  }
}
