/*
 * Binds NoteReadPreActivity's title text, right title button and RecyclerView to views under a
 * root view. It also sets click listeners on the right button and the back icon, and both forward
 * to onViewClicked. The clicked views are kept in fields so unbind can detach their listeners and
 * clear all references; unbinding twice throws.
 */
package com.bellanix.agentliveapp.project.note.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class NoteReadPreActivity_ViewBinding implements Unbinder {
  private NoteReadPreActivity target;

  private View view7f0802d2;

  private View view7f0802cd;

  @UiThread
  public NoteReadPreActivity_ViewBinding(NoteReadPreActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteReadPreActivity_ViewBinding(final NoteReadPreActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The right title button is both a field and a click target, so it is looked up once without a
    // type and then cast. The message names both uses for the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    // castView fails if the found view is not a TextView, so the layout must declare it as one.
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    view7f0802d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up between the two click bindings; the order of lookups does not change the result.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The back icon has no field, so only the listener and the stored view are kept.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    view7f0802cd = view;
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
    NoteReadPreActivity target = this.target;
    // A repeated unbind finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.titleTvRight = null;
    target.rvContent = null;

    // Detaching both listeners releases the anonymous listeners, each of which refers to the
    // activity.
    view7f0802d2.setOnClickListener(null);
    view7f0802d2 = null;
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
  }
}
