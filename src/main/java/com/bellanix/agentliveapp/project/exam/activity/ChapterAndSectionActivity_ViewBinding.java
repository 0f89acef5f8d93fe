/*
 * Wires the chapter and section screen: it finds the title text and the list, and routes taps on
 * the left title icon to the activity's no-argument onViewClicked. The one-argument constructor
 * uses the window's decor view as the search root, so the content view must already be set.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class ChapterAndSectionActivity_ViewBinding implements Unbinder {
  private ChapterAndSectionActivity target;

  /**
   * Holds the tapped view only so unbind can remove its listener; the activity has no field for
   * this view.
   */
  private View view7f0802cd;

  @UiThread
  public ChapterAndSectionActivity_ViewBinding(ChapterAndSectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterAndSectionActivity_ViewBinding(final ChapterAndSectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    view7f0802cd = view;
    // The debouncing wrapper drops a tap that arrives while an earlier one is still being handled,
    // so a quick double tap runs onViewClicked once.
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
    ChapterAndSectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.rvContent = null;

    // Removing the listener breaks the listener's link to the activity, which it holds through the
    // captured target.
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
  }
}
