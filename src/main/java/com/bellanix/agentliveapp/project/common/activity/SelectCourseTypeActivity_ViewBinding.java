/*
 * Connects SelectCourseTypeActivity's annotated fields and click handler to views in its layout
 * through ButterKnife. The constructor looks up title_txt, rv_parent and rv_child as required
 * views of the expected types. It also wires title_iv_left to onViewClicked through a debouncing
 * listener. unbind clears those fields and the listener and can run only once: a second call finds
 * target null and throws.
 */
package com.bellanix.agentliveapp.project.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class SelectCourseTypeActivity_ViewBinding implements Unbinder {
  private SelectCourseTypeActivity target;

  /**
   * Kept so that unbind can detach the listener it set.
   */
  private View view2131231437;

  @UiThread
  public SelectCourseTypeActivity_ViewBinding(SelectCourseTypeActivity target) {
    // Searches the activity's window decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCourseTypeActivity_ViewBinding(final SelectCourseTypeActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.rvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParent'", RecyclerView.class);
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    view2131231437 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCourseTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.rvParent = null;
    target.rvChild = null;

    view2131231437.setOnClickListener(null);
    view2131231437 = null;
  }
}
