/*
 * Binds OneDayTestActivity's fields to the views of its layout and sends clicks on four views to
 * its onViewClicked. The constructor looks up each view by id and keeps a reference to each
 * clickable one. unbind uses those references to detach the listeners and sets the activity's
 * fields to null. Build it on the UI thread after the layout is set, and unbind it only once.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.bellanix.agentliveapp.R;

/**
 * Holds the target activity and one reference per clickable view; target becomes null once
 * unbound.
 */
public class OneDayTestActivity_ViewBinding implements Unbinder {
  private OneDayTestActivity target;

  private View view2131231437;

  private View view2131231218;

  private View view2131230819;

  private View view2131230818;

  @UiThread
  public OneDayTestActivity_ViewBinding(OneDayTestActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneDayTestActivity_ViewBinding(final OneDayTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type, so the layout and the annotated fields must stay in step.
    target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", RelativeLayout.class);
    target.txtOndaytest = Utils.findRequiredViewAsType(source, R.id.txt_ondaytest, "field 'txtOndaytest'", TextView.class);
    // ondaytest is both a bound field and a click source, so one lookup fills the field and also
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.ondaytest, "field 'ondaytest' and method 'onViewClicked'");
    target.ondaytest = Utils.castView(view, R.id.ondaytest, "field 'ondaytest'", RelativeLayout.class);
    view2131231218 = view;
    // DebouncingOnClickListener drops repeat clicks until the current one has been dispatched, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    target.calendarTitle = Utils.findRequiredViewAsType(source, R.id.calendar_title, "field 'calendarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calendar_pre, "method 'onViewClicked'");
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_next, "method 'onViewClicked'");
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_left, "method 'onViewClicked'");
    view2131231437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneDayTestActivity target = this.target;
    // A second call throws instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRoot = null;
    target.txtOndaytest = null;
    target.ondaytest = null;
    target.calendarView = null;
    target.calendarTitle = null;

    // Listeners are removed through the references kept here, because the activity's own fields
    // were nulled just above.
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
  }
}
