/*
 * Connects the recharge record screen's fields to its layout: it finds the title text and the list
 * by id under the source view and routes taps on the left title icon to target.onViewClicked()
 * through a debouncing listener. The constructor must run first, and unbind() may run only once
 * after it.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.MarqueeTextView;

public class RechargeStuCardRecordActivity_ViewBinding implements Unbinder {
  private RechargeStuCardRecordActivity target;

  /**
   * Keeps the clicked view so unbind() can detach its listener after target has been cleared.
   */
  private View titleIvLeftView;

  @UiThread
  public RechargeStuCardRecordActivity_ViewBinding(RechargeStuCardRecordActivity target) {
    // With no explicit root, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeStuCardRecordActivity_ViewBinding(final RechargeStuCardRecordActivity target,
      View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", MarqueeTextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view;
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
    RechargeStuCardRecordActivity target = this.target;
    // A second unbind() reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.rvContent = null;

    // Without this, the view would keep a listener that still refers to the unbound activity.
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
  }
}
