/*
 * Connects MyClassActivity's titleTxt and sends clicks on title_iv_left to onViewClicked(). The
 * one-argument constructor uses the window's decor view as the search root. unbind clears the
 * field, removes the listener, and may run only once.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class MyClassActivity_ViewBinding implements Unbinder {
  private MyClassActivity target;

  private View titleIvLeftView;

  @UiThread
  public MyClassActivity_ViewBinding(MyClassActivity target) {
    // The window's decor view holds the whole content, so views are looked up across the full
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassActivity_ViewBinding(final MyClassActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener; the target has no field for this view.
    titleIvLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the previous one, so a quick double tap calls onViewClicked once.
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
    MyClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;

    // The listener captures target, so it is removed before the reference is dropped.
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
  }
}
