/*
 * Binds DoExamActivity's header, pager and bottom bar views, and sends taps on seven views to one
 * onViewClicked(View), which must tell them apart by the view it is passed. Five of the tapped
 * views are also stored in activity fields; the previous and next question icons only get
 * listeners. Each tapped view is kept in its own field so that unbind can detach its listener
 * after clearing the activity's fields. Binding needs the layout already in place, and unbind
 * throws on a second call.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class DoExamActivity_ViewBinding implements Unbinder {
  private DoExamActivity target;

  /**
   * Each of these seven fields holds one tapped view, in the order the constructor wires them, and
   * is used only to remove listeners in unbind.
   */
  private View view7f0802cd;

  private View view7f0802ce;

  private View view7f08017a;

  private View view7f0801a1;

  private View view7f08018a;

  private View view7f080138;

  private View view7f08013d;

  @UiThread
  public DoExamActivity_ViewBinding(DoExamActivity target) {
    // Searching from the decor view finds ids anywhere in the window, including the title bar, as
    // long as setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoExamActivity_ViewBinding(final DoExamActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // For views that are both a field and a click target, the untyped lookup comes first so the
    // same View can get a listener. castView then checks that it is an ImageView and throws with
    // the field name if it is not.
    view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft' and method 'onViewClicked'");
    target.titleIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'titleIvLeft'", ImageView.class);
    view7f0802cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the tapped view, is what lets the single handler branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_right, "field 'titleIvRight' and method 'onViewClicked'");
    target.titleIvRight = Utils.castView(view, R.id.title_iv_right, "field 'titleIvRight'", ImageView.class);
    view7f0802ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // The id here is view_decorate_bottomm and the field is a plain View, so a view of any type
    // with that id satisfies the binding.
    target.viewDecorate = Utils.findRequiredView(source, R.id.view_decorate_bottomm, "field 'viewDecorate'");
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    view7f08017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view7f0801a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key_panel, "field 'llKeyPanel' and method 'onViewClicked'");
    target.llKeyPanel = Utils.castView(view, R.id.ll_key_panel, "field 'llKeyPanel'", LinearLayout.class);
    view7f08018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last and next question icons get no activity field; the listener is their only link, and
    // the activity cannot reach these views through this binding.
    view = Utils.findRequiredView(source, R.id.iv_last_question, "method 'onViewClicked'");
    view7f080138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_question, "method 'onViewClicked'");
    view7f08013d = view;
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
    DoExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.titleIvLeft = null;
    target.titleIvRight = null;
    target.vpContent = null;
    target.viewDecorate = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.llSubmit = null;
    target.llKeyPanel = null;

    // Each stored view is non-null here because the constructor either assigned it or threw, so
    // these calls cannot hit a null once construction has finished.
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
    view7f0802ce.setOnClickListener(null);
    view7f0802ce = null;
    view7f08017a.setOnClickListener(null);
    view7f08017a = null;
    view7f0801a1.setOnClickListener(null);
    view7f0801a1 = null;
    view7f08018a.setOnClickListener(null);
    view7f08018a = null;
    view7f080138.setOnClickListener(null);
    view7f080138 = null;
    view7f08013d.setOnClickListener(null);
    view7f08013d = null;
  }
}
