/*
 * Connects LearnCenterActivity's annotated fields and click method to views in a given view tree,
 * and undoes that on unbind. The constructor looks up each id and stores the header and pager
 * views straight into the activity's package-visible fields. It also gives the back button and the
 * three tab containers a debouncing click listener that forwards to onViewClicked. It keeps its
 * own references to those four clickable views so unbind can detach their listeners; unbind also
 * nulls the activity fields and may run only once.
 */
package com.bellanix.agentliveapp.project.video.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class LearnCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the guard against a second call.
   */
  private LearnCenterActivity target;

  private View titleIvLeftView;
  private View classView;
  private View liveView;
  private View courseView;

  @UiThread
  public LearnCenterActivity_ViewBinding(LearnCenterActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnCenterActivity_ViewBinding(final LearnCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup raises an error if the id is absent; the quoted text names the field in
    // that error.
    target.learnCenterClassTag = Utils.findRequiredViewAsType(source, R.id.learnCenter_class_tag, "field 'learnCenterClassTag'", TextView.class);
    target.learnCenterClassFlag = Utils.findRequiredView(source, R.id.learnCenter_class_flag, "field 'learnCenterClassFlag'");
    target.learnCenterCourseTag = Utils.findRequiredViewAsType(source, R.id.learnCenter_course_tag, "field 'learnCenterCourseTag'", TextView.class);
    target.learnCenterCourseFlag = Utils.findRequiredView(source, R.id.learnCenter_course_flag, "field 'learnCenterCourseFlag'");
    target.learnCenterLiveTag = Utils.findRequiredViewAsType(source, R.id.learnCenter_live_tag, "field 'learnCenterLiveTag'", TextView.class);
    target.learnCenterLiveFlag = Utils.findRequiredView(source, R.id.learnCenter_live_flag, "field 'learnCenterLiveFlag'");
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // Here the quoted text names the bound method rather than a field.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    titleIvLeftView = view;
    // The debouncing listener drops a rapid repeat tap, so onViewClicked is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.learnCenter_class, "method 'onViewClicked'");
    classView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.learnCenter_live, "method 'onViewClicked'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.learnCenter_course, "method 'onViewClicked'");
    courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnCenterActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.learnCenterClassTag = null;
    target.learnCenterClassFlag = null;
    target.learnCenterCourseTag = null;
    target.learnCenterCourseFlag = null;
    target.learnCenterLiveTag = null;
    target.learnCenterLiveFlag = null;
    target.vpContent = null;

    // Detaching each listener removes the view's reference to the anonymous listener, which
    // captures target.
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
    classView.setOnClickListener(null);
    classView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    courseView.setOnClickListener(null);
    courseView = null;
  }
}
