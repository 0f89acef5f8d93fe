/*
 * Binds the QA screen's title text, swipe layout and list, and routes clicks on the left title
 * icon to onViewClicked, which finishes the activity. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. unbind clears the three fields and
 * the icon's listener, and throws if called a second time.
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
import com.bellanix.rllibrary.SwipeToLoadLayout;

public class MyQAActivity_ViewBinding implements Unbinder {
  private MyQAActivity target;

  private View view2131231437;

  @UiThread
  public MyQAActivity_ViewBinding(MyQAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQAActivity_ViewBinding(final MyQAActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The list is looked up by the id swipe_target, not by an id matching the field name
    // rvContent.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    // The icon is kept only so that unbind can detach its listener.
    view2131231437 = view;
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
    MyQAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.swipeToLoadLayout = null;
    target.rvContent = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // icon.
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
  }
}
