/*
 * Connects DoExamPreViewActivity's @BindView fields and its @OnClick handler to the layout. It
 * looks up the title, the two mode buttons and four text views, and attaches debounced listeners
 * to the two mode buttons and the left title icon, all of which call onViewClicked(View). unbind
 * clears the fields first, then detaches the listeners, and throws if it is called again.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class DoExamPreViewActivity_ViewBinding implements Unbinder {
  private DoExamPreViewActivity target;

  /**
   * These three fields keep the clickable views, in the order testmode, exammode and title icon,
   * only so that unbind can remove their listeners.
   */
  private View view7f0800aa;

  private View view7f0800a8;

  private View view7f0802cd;

  @UiThread
  public DoExamPreViewActivity_ViewBinding(DoExamPreViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoExamPreViewActivity_ViewBinding(final DoExamPreViewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The description string names both the field and the method, so the error for a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.doexam_testmode, "field 'doexamTestmode' and method 'onViewClicked'");
    target.doexamTestmode = Utils.castView(view, R.id.doexam_testmode, "field 'doexamTestmode'", LinearLayout.class);
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward the tapped view, so the switch on getId in onViewClicked
        // decides between finish, practice and exam.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doexam_exammode, "field 'doexamExammode' and method 'onViewClicked'");
    target.doexamExammode = Utils.castView(view, R.id.doexam_exammode, "field 'doexamExammode'", LinearLayout.class);
    view7f0800a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doexamYear = Utils.findRequiredViewAsType(source, R.id.doexam_year, "field 'doexamYear'", TextView.class);
    target.doexamTakecompany = Utils.findRequiredViewAsType(source, R.id.doexam_takecompany, "field 'doexamTakecompany'", TextView.class);
    target.testIntro = Utils.findRequiredViewAsType(source, R.id.test_intro, "field 'testIntro'", TextView.class);
    target.examIntro = Utils.findRequiredViewAsType(source, R.id.exam_intro, "field 'examIntro'", TextView.class);
    // The left title icon gets a listener but has no field in the activity, so it is found without
    // a type check.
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
    DoExamPreViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.doexamTestmode = null;
    target.doexamExammode = null;
    target.doexamYear = null;
    target.doexamTakecompany = null;
    target.testIntro = null;
    target.examIntro = null;

    // If the listener were not cleared, the view would keep the anonymous listener, and through it
    // the activity, after unbind.
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
    view7f0800a8.setOnClickListener(null);
    view7f0800a8 = null;
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
  }
}
