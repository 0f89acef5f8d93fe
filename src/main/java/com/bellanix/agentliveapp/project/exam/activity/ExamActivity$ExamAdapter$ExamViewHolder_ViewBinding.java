/*
 * Butter Knife binding for the chapter row holder of the exam list. It fills the holder's title
 * text, expand-flag image and notify text from the row view, and unbind sets them to null.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class ExamActivity$ExamAdapter$ExamViewHolder_ViewBinding implements Unbinder {
  private ExamActivity.ExamAdapter.ExamViewHolder target;

  @UiThread
  public ExamActivity$ExamAdapter$ExamViewHolder_ViewBinding(ExamActivity.ExamAdapter.ExamViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the row
    // layout must contain all three ids with these view classes.
    target.chapterTitle = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'chapterTitle'", TextView.class);
    target.chapterExpandFlag = Utils.findRequiredViewAsType(source, R.id.chapter_expand_flag, "field 'chapterExpandFlag'", ImageView.class);
    target.shareNotify = Utils.findRequiredViewAsType(source, R.id.share_notify, "field 'shareNotify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamActivity.ExamAdapter.ExamViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterTitle = null;
    target.chapterExpandFlag = null;
    target.shareNotify = null;
  }
}
