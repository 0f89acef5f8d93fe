/*
 * Binds the views of the exam-question screen into a fragment: question header, title and option
 * container, answer and analysis sections, knowledge points, notes, a progress circle and
 * statistics. It also attaches click handlers to five views that all forward to the fragment's
 * onViewClicked(View). Binding happens entirely in the constructor, and unbind is the single
 * matching teardown that nulls every bound field and removes each listener. The clicked view is
 * passed through to the fragment, so one handler can branch on which of the five views fired.
 * Every id looked up must exist in the inflated layout, or construction fails.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.CircleProgressView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DoExamFragment_ViewBinding implements Unbinder {
  private DoExamFragment target;

  /**
   * These five fields hold the views that received click listeners. unbind uses them to detach
   * those listeners, including for the three views that never get a fragment field of their own.
   */
  private View viewConfirmAnswer;

  private View viewOperationContent;

  private View viewAddErrorNew;

  private View viewReerror;

  private View viewAddNoteNew;

  /**
   * Must run on the UI thread because it reads and modifies the view hierarchy; the fragment is
   * declared final so the anonymous listeners can capture it.
   */
  @UiThread
  public DoExamFragment_ViewBinding(final DoExamFragment target, View source) {
    this.target = target;

    View view;
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.currentPosition = Utils.findRequiredViewAsType(source, R.id.current_position, "field 'currentPosition'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The title and analysis each have both a WebView and an HtmlTextView bound, so the fragment
    // can choose either view to display the same content.
    target.wvTitle = Utils.findRequiredViewAsType(source, R.id.wv_title, "field 'wvTitle'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", HtmlTextView.class);
    target.optionContainer = Utils.findRequiredViewAsType(source, R.id.option_container, "field 'optionContainer'", LinearLayout.class);
    // The view is looked up untyped and then cast separately because the same instance is both
    // stored as confirmAnswer and used as a click source.
    view = Utils.findRequiredView(source, R.id.confirm_answer, "field 'confirmAnswer' and method 'onViewClicked'");
    target.confirmAnswer = Utils.castView(view, R.id.confirm_answer, "field 'confirmAnswer'", TextView.class);
    viewConfirmAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is forwarded rather than a fixed action, so the fragment can tell this
        // source apart from the other four that call the same method.
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast because only generic View behaviour is needed for these
    // decorative separators.
    target.viewDecorate2 = Utils.findRequiredView(source, R.id.view_decorate_2, "field 'viewDecorate2'");
    target.thinkingTitle = Utils.findRequiredViewAsType(source, R.id.thinking_title, "field 'thinkingTitle'", TextView.class);
    target.viewDecorate3 = Utils.findRequiredView(source, R.id.view_decorate_3, "field 'viewDecorate3'");
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.rightAnswer = Utils.findRequiredViewAsType(source, R.id.right_answer, "field 'rightAnswer'", TextView.class);
    target.youranswerTitle = Utils.findRequiredViewAsType(source, R.id.youranswer_title, "field 'youranswerTitle'", TextView.class);
    target.youranswer = Utils.findRequiredViewAsType(source, R.id.youranswer, "field 'youranswer'", TextView.class);
    target.wvThinkingContent = Utils.findRequiredViewAsType(source, R.id.wv_thinking_content, "field 'wvThinkingContent'", WebView.class);
    target.thinkingContent = Utils.findRequiredViewAsType(source, R.id.thinking_content, "field 'thinkingContent'", HtmlTextView.class);
    target.tvKonwledgePointTitle = Utils.findRequiredViewAsType(source, R.id.tv_konwledge_point_title, "field 'tvKonwledgePointTitle'", TextView.class);
    target.flexKonwledgePoint = Utils.findRequiredViewAsType(source, R.id.flex_konwledge_point, "field 'flexKonwledgePoint'", FlexboxLayout.class);
    target.mynoteTitle = Utils.findRequiredViewAsType(source, R.id.mynote_title, "field 'mynoteTitle'", TextView.class);
    target.mynoteContent = Utils.findRequiredViewAsType(source, R.id.mynote_content, "field 'mynoteContent'", TextView.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.circleView, "field 'circleView'", CircleProgressView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    // Like the confirm view, the operation-content view serves as both a field and a click source,
    // so the lookup and the cast are split.
    view = Utils.findRequiredView(source, R.id.operation_content, "field 'operationContent' and method 'onViewClicked'");
    target.operationContent = Utils.castView(view, R.id.operation_content, "field 'operationContent'", TextView.class);
    viewOperationContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llExamHide = Utils.findRequiredViewAsType(source, R.id.ll_exam_hide, "field 'llExamHide'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.config = Utils.findRequiredViewAsType(source, R.id.config, "field 'config'", LinearLayout.class);
    target.tvDonum = Utils.findRequiredViewAsType(source, R.id.tv_donum, "field 'tvDonum'", TextView.class);
    target.tvTotalRate = Utils.findRequiredViewAsType(source, R.id.tv_total_rate, "field 'tvTotalRate'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.llCollectNum = Utils.findRequiredViewAsType(source, R.id.llCollectNum, "field 'llCollectNum'", LinearLayout.class);
    // This view and the next two are bound only for clicks: no fragment field receives them, so
    // the private fields are the only references kept for teardown.
    view = Utils.findRequiredView(source, R.id.tv_add_note_new, "method 'onViewClicked'");
    viewAddNoteNew = view;
    // Debouncing drops repeat clicks that arrive in quick succession, so a double tap on the
    // add-note view triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reerror, "method 'onViewClicked'");
    viewReerror = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_error_new, "method 'onViewClicked'");
    viewAddErrorNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoExamFragment target = this.target;
    // Calling unbind twice throws, since the nulled target is the only marker that teardown
    // already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own target reference is cleared before the fragment's fields, so the cleared
    // state is recorded before teardown proceeds.
    this.target = null;

    target.questionType = null;
    target.currentPosition = null;
    target.totalNum = null;
    target.llTop = null;
    target.wvTitle = null;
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
    target.wvThinkingContent = null;
    target.thinkingContent = null;
    target.tvKonwledgePointTitle = null;
    target.flexKonwledgePoint = null;
    target.mynoteTitle = null;
    target.mynoteContent = null;
    target.circleView = null;
    target.txtProgress = null;
    target.operationContent = null;
    target.llExamHide = null;
    target.rlRoot = null;
    target.config = null;
    target.tvDonum = null;
    target.tvTotalRate = null;
    target.tvCollectNum = null;
    target.llCollectNum = null;

    // Listeners are removed through the saved references because they capture the fragment;
    // clearing them drops that captured reference from each view.
    viewConfirmAnswer.setOnClickListener(null);
    viewConfirmAnswer = null;
    viewOperationContent.setOnClickListener(null);
    viewOperationContent = null;
    viewAddNoteNew.setOnClickListener(null);
    viewAddNoteNew = null;
    viewReerror.setOnClickListener(null);
    viewReerror = null;
    viewAddErrorNew.setOnClickListener(null);
    viewAddErrorNew = null;
  }
}
