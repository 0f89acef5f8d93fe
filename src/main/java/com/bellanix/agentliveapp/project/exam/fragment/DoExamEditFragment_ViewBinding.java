/*
 * Looks up each child view that the fragment's screen needs inside a given root view and stores it
 * in the matching field of the given fragment. It wires the confirm-answer view so that clicks
 * reach the fragment's no-argument onViewClicked. The constructor does all lookups and wiring at
 * once, and unbind later reverses it by clearing every field and detaching the listener. Each
 * lookup must succeed, so the layout must contain every listed id with a compatible view type.
 */
package com.bellanix.agentliveapp.project.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.imageshowpicker.ImageShowPickerView;

public class DoExamEditFragment_ViewBinding implements Unbinder {
  private DoExamEditFragment target;

  /**
   * Kept separately so unbind can still reach the clickable view and remove its listener after the
   * fragment's confirmAnswer field has been nulled.
   */
  private View viewConfirmAnswer;

  @UiThread
  public DoExamEditFragment_ViewBinding(final DoExamEditFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view is not of the
    // requested class; the quoted text names the field in that error.
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.currentPosition = Utils.findRequiredViewAsType(source, R.id.current_position, "field 'currentPosition'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.imageShowPickerView = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'imageShowPickerView'", ImageShowPickerView.class);
    // The view is fetched untyped first because the same instance is used twice, once cast into
    // the field and once as the click source.
    view = Utils.findRequiredView(source, R.id.confirm_answer, "field 'confirmAnswer' and method 'onViewClicked'");
    target.confirmAnswer = Utils.castView(view, R.id.confirm_answer, "field 'confirmAnswer'", TextView.class);
    viewConfirmAnswer = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap produces a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llConfig = Utils.findRequiredViewAsType(source, R.id.ll_config, "field 'llConfig'", LinearLayout.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.rightAnswer = Utils.findRequiredViewAsType(source, R.id.right_answer, "field 'rightAnswer'", TextView.class);
    target.thinkingTitle = Utils.findRequiredViewAsType(source, R.id.thinking_title, "field 'thinkingTitle'", TextView.class);
    target.thinkingContent = Utils.findRequiredViewAsType(source, R.id.thinking_content, "field 'thinkingContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoExamEditFragment target = this.target;
    // A second unbind is rejected rather than silently ignored, because the target reference is
    // the only record of whether bindings are live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionType = null;
    target.currentPosition = null;
    target.totalNum = null;
    target.llTop = null;
    target.title = null;
    target.llContent = null;
    target.imageShowPickerView = null;
    target.confirmAnswer = null;
    target.llConfig = null;
    target.rightTitle = null;
    target.rightAnswer = null;
    target.thinkingTitle = null;
    target.thinkingContent = null;

    // Detaching the listener drops the anonymous class's captured reference to the fragment.
    viewConfirmAnswer.setOnClickListener(null);
    viewConfirmAnswer = null;
  }
}
