/*
 * Binds FreeVidoActivity's title, filter label, filter arrow and list fields, and sends clicks on
 * the back button and on the course-type filter container to the one onViewClicked(View), which
 * tells them apart by id. unbind clears the fields, detaches both listeners, and throws if the
 * bindings were already cleared.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class FreeVidoActivity_ViewBinding implements Unbinder {
  private FreeVidoActivity target;

  private View view2131231437;

  private View view2131230937;

  @UiThread
  public FreeVidoActivity_ViewBinding(FreeVidoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeVidoActivity_ViewBinding(final FreeVidoActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.filterCoursetypeName = Utils.findRequiredViewAsType(source, R.id.filter_coursetype_name, "field 'filterCoursetypeName'", TextView.class);
    target.filterCoursetypeFlag = Utils.findRequiredViewAsType(source, R.id.filter_coursetype_flag, "field 'filterCoursetypeFlag'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The clicked view p0 is passed through so onViewClicked can switch on its id; both listeners
    // share that entry point.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    view2131231437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each clickable view gets its own field so unbind can detach each listener separately.
    view = Utils.findRequiredView(source, R.id.filter_coursetype_container, "method 'onViewClicked'");
    view2131230937 = view;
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
    FreeVidoActivity target = this.target;
    // target is nulled before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.filterCoursetypeName = null;
    target.filterCoursetypeFlag = null;
    target.rvContent = null;

    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
  }
}
