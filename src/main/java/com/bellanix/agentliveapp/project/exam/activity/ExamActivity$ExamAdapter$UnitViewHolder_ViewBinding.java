/*
 * Butter Knife binding for the unit row holder. It finds the section title and the down text in
 * the row view and stores them in the holder; unbind clears both.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class ExamActivity$ExamAdapter$UnitViewHolder_ViewBinding implements Unbinder {
  private ExamActivity.ExamAdapter.UnitViewHolder target;

  @UiThread
  public ExamActivity$ExamAdapter$UnitViewHolder_ViewBinding(ExamActivity.ExamAdapter.UnitViewHolder target, View source) {
    this.target = target;

    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
    // The field down is bound as a TextView, so the view with id down must be a TextView or a
    // subclass of it.
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamActivity.ExamAdapter.UnitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionTitle = null;
    target.down = null;
  }
}
