/*
 * Connects a DoExamChildFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id under the source view and assigns it directly into
 * the fragment's package-visible fields. unbind nulls the same fields. The two calls must happen
 * in that order, once each, and the field lists in both must stay in step.
 */
package com.bellanix.agentliveapp.project.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

/**
 * Holds the bound fragment only between construction and unbind; a null target marks the bindings
 * as cleared.
 */
public class DoExamChildFragment_ViewBinding implements Unbinder {
  private DoExamChildFragment target;

  @UiThread
  public DoExamChildFragment_ViewBinding(DoExamChildFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field text only labels that error message.
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.currentPosition = Utils.findRequiredViewAsType(source, R.id.current_position, "field 'currentPosition'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.optionContainer = Utils.findRequiredViewAsType(source, R.id.option_container, "field 'optionContainer'", LinearLayout.class);
    target.confirmAnswer = Utils.findRequiredViewAsType(source, R.id.confirm_answer, "field 'confirmAnswer'", TextView.class);
    // The two decorate views are bound as plain View, so no type check applies to them.
    target.viewDecorate2 = Utils.findRequiredView(source, R.id.view_decorate_2, "field 'viewDecorate2'");
    target.thinkingTitle = Utils.findRequiredViewAsType(source, R.id.thinking_title, "field 'thinkingTitle'", TextView.class);
    target.viewDecorate3 = Utils.findRequiredView(source, R.id.view_decorate_3, "field 'viewDecorate3'");
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.rightAnswer = Utils.findRequiredViewAsType(source, R.id.right_answer, "field 'rightAnswer'", TextView.class);
    target.youranswerTitle = Utils.findRequiredViewAsType(source, R.id.youranswer_title, "field 'youranswerTitle'", TextView.class);
    target.youranswer = Utils.findRequiredViewAsType(source, R.id.youranswer, "field 'youranswer'", TextView.class);
    target.thinkingContent = Utils.findRequiredViewAsType(source, R.id.thinking_content, "field 'thinkingContent'", TextView.class);
    target.wvThinkingContent = Utils.findRequiredViewAsType(source, R.id.wv_thinking_content, "field 'wvThinkingContent'", WebView.class);
    target.operationContent = Utils.findRequiredViewAsType(source, R.id.operation_content, "field 'operationContent'", TextView.class);
    target.llExamHide = Utils.findRequiredViewAsType(source, R.id.ll_exam_hide, "field 'llExamHide'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.config = Utils.findRequiredViewAsType(source, R.id.config, "field 'config'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoExamChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // running again.
    this.target = null;

    // Nulling every view field drops the fragment's references to the view tree, so the fragment
    // can outlive its views.
    target.questionType = null;
    target.currentPosition = null;
    target.totalNum = null;
    target.llTop = null;
    target.title = null;
    target.optionContainer = null;
    target.confirmAnswer = null;
    target.viewDecorate2 = null;
    target.thinkingTitle = null;
    target.viewDecorate3 = null;
    target.rightTitle = null;
    target.rightAnswer = null;
    target.youranswerTitle = null;
    target.youranswer = null;
    target.thinkingContent = null;
    target.wvThinkingContent = null;
    target.operationContent = null;
    target.llExamHide = null;
    target.rlRoot = null;
    target.config = null;
  }
}
