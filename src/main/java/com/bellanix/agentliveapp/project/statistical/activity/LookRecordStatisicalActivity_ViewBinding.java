/*
 * Connects LookRecordStatisicalActivity to its layout. It looks up the strip, pager and title
 * views by id into the activity's fields and wires the back button to onViewClicked; unbind later
 * clears those fields and detaches the listener.
 */
package com.bellanix.agentliveapp.project.statistical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.MarqueeTextView;

public class LookRecordStatisicalActivity_ViewBinding implements Unbinder {
  private LookRecordStatisicalActivity target;

  private View view7f0802cd;

  @UiThread
  public LookRecordStatisicalActivity_ViewBinding(LookRecordStatisicalActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookRecordStatisicalActivity_ViewBinding(final LookRecordStatisicalActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException carrying the quoted
    // description.
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rvIndicator'", RecyclerView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    // The back view is kept so unbind can remove its listener.
    view7f0802cd = view;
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
    LookRecordStatisicalActivity target = this.target;
    // A second unbind call fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIndicator = null;
    target.vpContent = null;
    target.titleTxt = null;

    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
  }
}
