/*
 * Looks up VideoCenterActivity's two filter indicators, course-type name, title text and list. It
 * also wires three clickable views to the activity's single onViewClicked(View): the back icon and
 * the two filter containers. That handler receives the tapped view, so it must tell them apart by
 * id. unbind nulls the activity's fields, detaches the three listeners and drops the stored views,
 * and may run only once per binding.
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

public class VideoCenterActivity_ViewBinding implements Unbinder {
  private VideoCenterActivity target;

  /**
   * These three are kept only so unbind can remove their listeners; none of them is an activity
   * field.
   */
  private View titleIvLeftView;
  private View filterContainerView;
  private View filterCoursetypeContainerView;

  @UiThread
  public VideoCenterActivity_ViewBinding(VideoCenterActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCenterActivity_ViewBinding(final VideoCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from the tree or the view is of another class.
    target.filterCoursetypeName = Utils.findRequiredViewAsType(source, R.id.filter_coursetype_name, "field 'filterCoursetypeName'", TextView.class);
    target.filterCoursetypeFlag = Utils.findRequiredViewAsType(source, R.id.filter_coursetype_flag, "field 'filterCoursetypeFlag'", ImageView.class);
    target.filterTvFlag = Utils.findRequiredViewAsType(source, R.id.filter_tv_flag, "field 'filterTvFlag'", TextView.class);
    target.filterIvFlag = Utils.findRequiredViewAsType(source, R.id.filter_iv_flag, "field 'filterIvFlag'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    titleIvLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous debounced click, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_container, "method 'onViewClicked'");
    filterContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_coursetype_container, "method 'onViewClicked'");
    filterCoursetypeContainerView = view;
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
    VideoCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterCoursetypeName = null;
    target.filterCoursetypeFlag = null;
    target.filterTvFlag = null;
    target.filterIvFlag = null;
    target.rvContent = null;
    target.titleTxt = null;

    // Nulling the listener releases the anonymous listener, which holds the activity, before the
    // stored view reference is dropped.
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
    filterContainerView.setOnClickListener(null);
    filterContainerView = null;
    filterCoursetypeContainerView.setOnClickListener(null);
    filterCoursetypeContainerView = null;
  }
}
