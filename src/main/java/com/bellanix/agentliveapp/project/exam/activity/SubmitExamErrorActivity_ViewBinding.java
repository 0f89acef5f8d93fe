/*
 * Connects SubmitExamErrorActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It also routes clicks on the submit button and the
 * left title icon to onViewClicked through ButterKnife's debouncing listeners. unbind reverses all
 * of this and may be called only once.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class SubmitExamErrorActivity_ViewBinding implements Unbinder {
  private SubmitExamErrorActivity target;

  private View view2131231393;

  private View view2131231437;

  @UiThread
  public SubmitExamErrorActivity_ViewBinding(SubmitExamErrorActivity target) {
    // When only the activity is given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitExamErrorActivity_ViewBinding(final SubmitExamErrorActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    // The submit view is stored in an activity field and also given a listener, so its reference
    // is kept here as well for unbind.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left title icon has no field in the activity; only its click is bound. The view is kept
    // here so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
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
    SubmitExamErrorActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.rvContent = null;
    target.content = null;
    target.submit = null;

    // Detaching the listeners stops later clicks from calling back into the unbound activity.
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
  }
}
