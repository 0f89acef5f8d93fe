/*
 * Connects DoExamPartFragment's view fields to views in its inflated layout and clears them again.
 * The constructor looks up each field by id with a type check. unbind sets every field to null and
 * may run only once per binding.
 */
package com.bellanix.agentliveapp.project.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.project.exam.config.PartLayout;

public class DoExamPartFragment_ViewBinding implements Unbinder {
  private DoExamPartFragment target;

  @UiThread
  public DoExamPartFragment_ViewBinding(DoExamPartFragment target, View source) {
    this.target = target;

    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.currentPosition = Utils.findRequiredViewAsType(source, R.id.current_position, "field 'currentPosition'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.vpChild = Utils.findRequiredViewAsType(source, R.id.vp_child, "field 'vpChild'", ViewPager.class);
    target.partLayout = Utils.findRequiredViewAsType(source, R.id.liner, "field 'partLayout'", PartLayout.class);
  }

  /**
   * A second call throws IllegalStateException. Afterwards the fragment's view fields are null,
   * which is why setTheme and eventbusGoNex check vpChild and llTop.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoExamPartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionType = null;
    target.currentPosition = null;
    target.totalNum = null;
    target.llTop = null;
    target.tvTitle = null;
    target.rlRoot = null;
    target.vpChild = null;
    target.partLayout = null;
  }
}
