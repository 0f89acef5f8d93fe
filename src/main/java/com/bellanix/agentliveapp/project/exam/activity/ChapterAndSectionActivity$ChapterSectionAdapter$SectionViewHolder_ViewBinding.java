/*
 * Attaches the four views of a section row to the holder's fields and clears them on unbind; a
 * second unbind throws because target is already null.
 */
package com.bellanix.agentliveapp.project.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class ChapterAndSectionActivity$ChapterSectionAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private ChapterAndSectionActivity.ChapterSectionAdapter.SectionViewHolder target;

  @UiThread
  public ChapterAndSectionActivity$ChapterSectionAdapter$SectionViewHolder_ViewBinding(
      ChapterAndSectionActivity.ChapterSectionAdapter.SectionViewHolder target, View source) {
    this.target = target;

    // The two decoration views are stored as plain View, so only the presence of the id is checked
    // and no type cast is checked for them.
    target.viewDecorate = Utils.findRequiredView(source, R.id.view_decorate, "field 'viewDecorate'");
    target.viewDecorate1 = Utils.findRequiredView(source, R.id.view_decorate_1, "field 'viewDecorate1'");
    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the holder to a local before nulling the field lets the rest of the method clear the
    // holder while this binding already reads as released.
    ChapterAndSectionActivity.ChapterSectionAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDecorate = null;
    target.viewDecorate1 = null;
    target.sectionTitle = null;
    target.txtProgress = null;
  }
}
