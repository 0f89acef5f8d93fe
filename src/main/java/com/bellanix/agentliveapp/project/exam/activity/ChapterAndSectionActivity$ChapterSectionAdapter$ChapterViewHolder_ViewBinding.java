/*
 * Binds the five views of a chapter row in the chapter and section list onto the holder's fields,
 * looking each one up by id under the row's root view, and clears them again on unbind. The holder
 * can read its fields only after the constructor has run, and unbind works exactly once.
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

public class ChapterAndSectionActivity$ChapterSectionAdapter$ChapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private ChapterAndSectionActivity.ChapterSectionAdapter.ChapterViewHolder target;

  @UiThread
  public ChapterAndSectionActivity$ChapterSectionAdapter$ChapterViewHolder_ViewBinding(
      ChapterAndSectionActivity.ChapterSectionAdapter.ChapterViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and throws if the id is absent or the view has
    // another type, so a row layout missing any of these ids fails at binding time rather than
    // later with a null field.
    target.chapterExpandFlag = Utils.findRequiredViewAsType(source, R.id.chapter_expand_flag, "field 'chapterExpandFlag'", ImageView.class);
    target.chapterTitle = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'chapterTitle'", TextView.class);
    target.chapterExpandFlagArrow = Utils.findRequiredViewAsType(source, R.id.chapter_expand_flag_arrow, "field 'chapterExpandFlagArrow'", ImageView.class);
    target.shareNotify = Utils.findRequiredViewAsType(source, R.id.share_notify, "field 'shareNotify'", TextView.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterAndSectionActivity.ChapterSectionAdapter.ChapterViewHolder target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterExpandFlag = null;
    target.chapterTitle = null;
    target.chapterExpandFlagArrow = null;
    target.shareNotify = null;
    target.tvStatistics = null;
  }
}
