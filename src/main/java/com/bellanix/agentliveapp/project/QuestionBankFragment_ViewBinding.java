/*
 * Links QuestionBankFragment to the views under a given root view and later undoes those links.
 * The constructor looks up each required id in source, casts the ids that back typed fields, and
 * attaches a debouncing click listener to each of the twelve clickable ids. Every listener
 * forwards to target.onViewClicked, which then branches on the view id. The clicked views are kept
 * in fields only so that unbind can detach their listeners. unbind works once: it clears target
 * first and throws on any later call.
 */
package com.bellanix.agentliveapp.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class QuestionBankFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private QuestionBankFragment target;

  /**
   * These references are kept only so unbind can remove the listeners; nothing else reads them.
   */
  private View tvContinueDoView;
  private View titleTvLeftView;
  private View tvChapterSectionTestView;
  private View tvSimulateExamView;
  private View tvRealExamView;
  private View tvRandomExamView;
  private View llGuessExamView;
  private View llOnedayTestView;
  private View tvEasyErrorView;
  private View tvErrorView;
  private View tvNoteView;
  private View tvCollectView;

  @UiThread
  public QuestionBankFragment_ViewBinding(final QuestionBankFragment target, View source) {
    this.target = target;

    // Reused for each lookup, so every id is read once and then copied into its own field.
    View view;
    target.tvNearlyDone = Utils.findRequiredViewAsType(source, R.id.tv_nearly_done, "field 'tvNearlyDone'", TextView.class);
    target.tvNearlyTitle = Utils.findRequiredViewAsType(source, R.id.tv_nearly_title, "field 'tvNearlyTitle'", TextView.class);
    // A required lookup throws if the layout lacks this id. The description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_continue_do, "field 'tvContinueDo' and method 'onViewClicked'");
    target.tvContinueDo = Utils.castView(view, R.id.tv_continue_do, "field 'tvContinueDo'", TextView.class);
    tvContinueDoView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tvTodayNum'", TextView.class);
    target.tvWeekDoNum = Utils.findRequiredViewAsType(source, R.id.tv_week_do_num, "field 'tvWeekDoNum'", TextView.class);
    target.llDoRecord = Utils.findRequiredViewAsType(source, R.id.ll_do_record, "field 'llDoRecord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_tv_left, "field 'titleTvLeft' and method 'onViewClicked'");
    target.titleTvLeft = Utils.castView(view, R.id.title_tv_left, "field 'titleTvLeft'", TextView.class);
    titleTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'titleRoot'", RelativeLayout.class);
    // These ids only need a click handler and have no matching field in the fragment, so just the
    // listener and the view reference are kept.
    view = Utils.findRequiredView(source, R.id.tv_chapter_section_test, "method 'onViewClicked'");
    tvChapterSectionTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_simulate_exam, "method 'onViewClicked'");
    tvSimulateExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_exam, "method 'onViewClicked'");
    tvRealExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_random_exam, "method 'onViewClicked'");
    tvRandomExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guess_exam, "method 'onViewClicked'");
    llGuessExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oneday_test, "method 'onViewClicked'");
    llOnedayTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_easy_error, "method 'onViewClicked'");
    tvEasyErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onViewClicked'");
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note, "method 'onViewClicked'");
    tvNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onViewClicked'");
    tvCollectView = view;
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
    QuestionBankFragment target = this.target;
    // A second unbind fails fast here instead of dereferencing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that even if a later step throws, the bindings still count as
    // released.
    this.target = null;

    // Drops the fragment's references to views from the old layout, so they are not used after the
    // layout is released.
    target.tvNearlyDone = null;
    target.tvNearlyTitle = null;
    target.tvContinueDo = null;
    target.tvTodayNum = null;
    target.tvWeekDoNum = null;
    target.llDoRecord = null;
    target.titleTvLeft = null;
    target.titleRoot = null;

    // Each anonymous listener holds the fragment, so removing it breaks the link from the view
    // back to the fragment.
    tvContinueDoView.setOnClickListener(null);
    tvContinueDoView = null;
    titleTvLeftView.setOnClickListener(null);
    titleTvLeftView = null;
    tvChapterSectionTestView.setOnClickListener(null);
    tvChapterSectionTestView = null;
    tvSimulateExamView.setOnClickListener(null);
    tvSimulateExamView = null;
    tvRealExamView.setOnClickListener(null);
    tvRealExamView = null;
    tvRandomExamView.setOnClickListener(null);
    tvRandomExamView = null;
    llGuessExamView.setOnClickListener(null);
    llGuessExamView = null;
    llOnedayTestView.setOnClickListener(null);
    llOnedayTestView = null;
    tvEasyErrorView.setOnClickListener(null);
    tvEasyErrorView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvNoteView.setOnClickListener(null);
    tvNoteView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
  }
}
